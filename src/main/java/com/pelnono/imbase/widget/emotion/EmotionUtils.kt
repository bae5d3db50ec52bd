/*
 * Turns emotion codes such as "[微笑]" inside message text into inline images sized to a TextView's
 * text. A single object holds two insertion-ordered tables that map each code to a drawable
 * resource ID; both are filled once, with the same hundred pairs in the same order.
 * getEmotionContent scans the text with a regular expression and looks up each match in the static
 * table. For each code it finds, it decodes and scales that drawable and attaches it as a
 * VerticalImageSpan over the code's characters. The two getters return the live tables, so
 * iterating them yields codes in entry order, and any change a caller makes also changes what
 * later getEmotionContent calls recognize.
 */
package com.pelnono.imbase.widget.emotion

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.Spannable
import android.text.SpannableString
import android.widget.TextView
import com.pelnono.base.extensions.dp2px
import com.pelnono.imbase.R
import com.pelnono.imbase.widget.VerticalImageSpan
import java.util.LinkedHashMap
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * As a Kotlin object this is a process-wide singleton. Its init block runs once, under JVM
 * class-initialization locking, the first time any member is touched, so both tables are fully
 * populated before any method can read them.
 */
object EmotionUtils {
    /**
     * A LinkedHashMap keeps insertion order, so iterating this table yields codes from emotion_1
     * through emotion_100 in the order written below. getEmotionContent never reads it; it is
     * reachable only through getEmptyGifMap.
     */
    private val EMPTY_GIF_MAP: MutableMap<String, Int> = LinkedHashMap()
    /**
     * This is the only table getEmotionContent consults. A bracketed code that matches the pattern
     * but is absent here is left in the text as plain characters.
     */
    private val EMOTION_STATIC_MAP: MutableMap<String, Int> = LinkedHashMap()

    /**
     * Writing an existing key again replaces its resource ID but keeps the key's original
     * position, because re-insertion does not reorder a LinkedHashMap. A duplicated code therefore
     * changes the image without moving the entry.
     */
    init {
        EMPTY_GIF_MAP["[微笑]"] = R.drawable.emotion_1_weixiao
        EMPTY_GIF_MAP["[发呆]"] = R.drawable.emotion_2_fadai
        EMPTY_GIF_MAP["[调皮]"] = R.drawable.emotion_3_tiaopi
        EMPTY_GIF_MAP["[憨笑]"] = R.drawable.emotion_4_hanxiao
        EMPTY_GIF_MAP["[傲娇]"] = R.drawable.emotion_5_aojiao
        EMPTY_GIF_MAP["[色]"] = R.drawable.emotion_6_se
        EMPTY_GIF_MAP["[哭]"] = R.drawable.emotion_7_ku
        EMPTY_GIF_MAP["[恐惧]"] = R.drawable.emotion_8_kongju
        EMPTY_GIF_MAP["[呲牙]"] = R.drawable.emotion_9_ciya
        EMPTY_GIF_MAP["[亲亲]"] = R.drawable.emotion_10_qinqin
        EMPTY_GIF_MAP["[难过]"] = R.drawable.emotion_11_nanguo
        EMPTY_GIF_MAP["[头晕]"] = R.drawable.emotion_12_touyun
        EMPTY_GIF_MAP["[彩虹]"] = R.drawable.emotion_13_caihong
        EMPTY_GIF_MAP["[偷笑]"] = R.drawable.emotion_14_touxiao
        EMPTY_GIF_MAP["[口罩]"] = R.drawable.emotion_15_kouzhao
        EMPTY_GIF_MAP["[好的]"] = R.drawable.emotion_16_haode
        EMPTY_GIF_MAP["[裂开]"] = R.drawable.emotion_17_liekai
        EMPTY_GIF_MAP["[无语]"] = R.drawable.emotion_18_wuyu
        EMPTY_GIF_MAP["[光环]"] = R.drawable.emotion_19_guanghuan
        EMPTY_GIF_MAP["[吃土]"] = R.drawable.emotion_20_chitu
        EMPTY_GIF_MAP["[鄙视]"] = R.drawable.emotion_21_bishi
        EMPTY_GIF_MAP["[哭泣]"] = R.drawable.emotion_22_kuqi
        EMPTY_GIF_MAP["[疑惑]"] = R.drawable.emotion_23_yihuo
        EMPTY_GIF_MAP["[懵逼]"] = R.drawable.emotion_24_mengbi
        EMPTY_GIF_MAP["[哼]"] = R.drawable.emotion_25_heng
        EMPTY_GIF_MAP["[生气]"] = R.drawable.emotion_26_shengqi
        EMPTY_GIF_MAP["[吃瓜]"] = R.drawable.emotion_27_chigua
        EMPTY_GIF_MAP["[敲头]"] = R.drawable.emotion_28_qiaotou
        EMPTY_GIF_MAP["[害羞]"] = R.drawable.emotion_29_haixiu
        EMPTY_GIF_MAP["[飞吻]"] = R.drawable.emotion_30_feiwen
        EMPTY_GIF_MAP["[困]"] = R.drawable.emotion_31_kun
        EMPTY_GIF_MAP["[可怜]"] = R.drawable.emotion_32_kelian
        EMPTY_GIF_MAP["[666]"] = R.drawable.emotion_33_666
        EMPTY_GIF_MAP["[再见]"] = R.drawable.emotion_34_zaijian
        EMPTY_GIF_MAP["[摸鱼]"] = R.drawable.emotion_35_moyu
        EMPTY_GIF_MAP["[戳脸]"] = R.drawable.emotion_36_chuolian
        EMPTY_GIF_MAP["[嘴馋]"] = R.drawable.emotion_37_zuichan
        EMPTY_GIF_MAP["[奸笑]"] = R.drawable.emotion_38_jianxiao
        EMPTY_GIF_MAP["[激动]"] = R.drawable.emotion_39_jidong
        EMPTY_GIF_MAP["[委屈]"] = R.drawable.emotion_40_weiqu
        EMPTY_GIF_MAP["[流鼻血]"] = R.drawable.emotion_41_liubixue
        EMPTY_GIF_MAP["[耶]"] = R.drawable.emotion_42_ye
        EMPTY_GIF_MAP["[偷看]"] = R.drawable.emotion_43_toukan
        EMPTY_GIF_MAP["[鬼脸]"] = R.drawable.emotion_44_guilian
        EMPTY_GIF_MAP["[嘘]"] = R.drawable.emotion_45_xu
        EMPTY_GIF_MAP["[无聊]"] = R.drawable.emotion_46_wuliao
        EMPTY_GIF_MAP["[你强]"] = R.drawable.emotion_47_niqiang
        EMPTY_GIF_MAP["[凄凉]"] = R.drawable.emotion_48_qiliang
        EMPTY_GIF_MAP["[闭嘴]"] = R.drawable.emotion_49_bizui
        EMPTY_GIF_MAP["[雷到]"] = R.drawable.emotion_50_leidao
        EMPTY_GIF_MAP["[发怒]"] = R.drawable.emotion_51_fanu
        EMPTY_GIF_MAP["[恶魔]"] = R.drawable.emotion_52_emo
        EMPTY_GIF_MAP["[猪头]"] = R.drawable.emotion_53_zhutou
        EMPTY_GIF_MAP["[二哈]"] = R.drawable.emotion_54_erha
        EMPTY_GIF_MAP["[狗子]"] = R.drawable.emotion_55_gouzi
        EMPTY_GIF_MAP["[便便]"] = R.drawable.emotion_56_bianbian
        EMPTY_GIF_MAP["[幽灵]"] = R.drawable.emotion_57_youling
        EMPTY_GIF_MAP["[小黄鸭]"] = R.drawable.emotion_58_xiaohuangya
        EMPTY_GIF_MAP["[保佑]"] = R.drawable.emotion_59_baoyou
        EMPTY_GIF_MAP["[拒绝]"] = R.drawable.emotion_60_jujue
        EMPTY_GIF_MAP["[赞]"] = R.drawable.emotion_61_zan
        EMPTY_GIF_MAP["[鼓掌]"] = R.drawable.emotion_62_guzhang
        EMPTY_GIF_MAP["[抱拳]"] = R.drawable.emotion_63_baoquan
        EMPTY_GIF_MAP["[握手]"] = R.drawable.emotion_64_woshou
        EMPTY_GIF_MAP["[胜利]"] = R.drawable.emotion_65_shengli
        EMPTY_GIF_MAP["[OK]"] = R.drawable.emotion_66_ok
        EMPTY_GIF_MAP["[来呀]"] = R.drawable.emotion_67_laiya
        EMPTY_GIF_MAP["[加油干]"] = R.drawable.emotion_68_jiayougan
        EMPTY_GIF_MAP["[比心]"] = R.drawable.emotion_69_bixin
        EMPTY_GIF_MAP["[送花花]"] = R.drawable.emotion_70_songhuahua
        EMPTY_GIF_MAP["[手机]"] = R.drawable.emotion_71_shouji
        EMPTY_GIF_MAP["[咖啡]"] = R.drawable.emotion_72_kafei
        EMPTY_GIF_MAP["[红包]"] = R.drawable.emotion_73_hongbao
        EMPTY_GIF_MAP["[鞭炮]"] = R.drawable.emotion_74_bianpao
        EMPTY_GIF_MAP["[撒花]"] = R.drawable.emotion_75_sahua
        EMPTY_GIF_MAP["[鲜花]"] = R.drawable.emotion_76_xianhua
        EMPTY_GIF_MAP["[蜡烛]"] = R.drawable.emotion_77_lazhu
        EMPTY_GIF_MAP["[爱心]"] = R.drawable.emotion_78_aixin
        EMPTY_GIF_MAP["[心碎]"] = R.drawable.emotion_79_xinsui
        EMPTY_GIF_MAP["[嘴唇]"] = R.drawable.emotion_80_zuichun
        EMPTY_GIF_MAP["[100分]"] = R.drawable.emotion_81_100fen
        EMPTY_GIF_MAP["[烟花]"] = R.drawable.emotion_82_yanhua
        EMPTY_GIF_MAP["[打勾]"] = R.drawable.emotion_83_dagou
        EMPTY_GIF_MAP["[打叉]"] = R.drawable.emotion_84_dacha
        EMPTY_GIF_MAP["[加一]"] = R.drawable.emotion_85_jiayi
        EMPTY_GIF_MAP["[福到]"] = R.drawable.emotion_86_fudao
        EMPTY_GIF_MAP["[太阳]"] = R.drawable.emotion_87_taiyang
        EMPTY_GIF_MAP["[月亮]"] = R.drawable.emotion_88_yueliang
        EMPTY_GIF_MAP["[时间]"] = R.drawable.emotion_89_shijian
        EMPTY_GIF_MAP["[蛋糕]"] = R.drawable.emotion_90_dangao
        EMPTY_GIF_MAP["[礼物]"] = R.drawable.emotion_91_liwu
        EMPTY_GIF_MAP["[邮件]"] = R.drawable.emotion_92_youjian
        EMPTY_GIF_MAP["[出差]"] = R.drawable.emotion_93_chucha
        EMPTY_GIF_MAP["[柠檬]"] = R.drawable.emotion_94_ningmeng
        EMPTY_GIF_MAP["[炸弹]"] = R.drawable.emotion_95_zhadan
        EMPTY_GIF_MAP["[TXT]"] = R.drawable.emotion_96_txt
        EMPTY_GIF_MAP["[PPT]"] = R.drawable.emotion_97_ppt
        EMPTY_GIF_MAP["[PDF]"] = R.drawable.emotion_98_pdf
        EMPTY_GIF_MAP["[WORD]"] = R.drawable.emotion_99_word
        EMPTY_GIF_MAP["[EXCEL]"] = R.drawable.emotion_100_excel

        // This block repeats the first table's pairs for the second table. A code added to only
        // one table appears in that table's iteration alone, and only codes present here are
        // rendered by getEmotionContent.
        EMOTION_STATIC_MAP["[微笑]"] = R.drawable.emotion_1_weixiao
        EMOTION_STATIC_MAP["[发呆]"] = R.drawable.emotion_2_fadai
        EMOTION_STATIC_MAP["[调皮]"] = R.drawable.emotion_3_tiaopi
        EMOTION_STATIC_MAP["[憨笑]"] = R.drawable.emotion_4_hanxiao
        EMOTION_STATIC_MAP["[傲娇]"] = R.drawable.emotion_5_aojiao
        EMOTION_STATIC_MAP["[色]"] = R.drawable.emotion_6_se
        EMOTION_STATIC_MAP["[哭]"] = R.drawable.emotion_7_ku
        EMOTION_STATIC_MAP["[恐惧]"] = R.drawable.emotion_8_kongju
        EMOTION_STATIC_MAP["[呲牙]"] = R.drawable.emotion_9_ciya
        EMOTION_STATIC_MAP["[亲亲]"] = R.drawable.emotion_10_qinqin
        EMOTION_STATIC_MAP["[难过]"] = R.drawable.emotion_11_nanguo
        EMOTION_STATIC_MAP["[头晕]"] = R.drawable.emotion_12_touyun
        EMOTION_STATIC_MAP["[彩虹]"] = R.drawable.emotion_13_caihong
        EMOTION_STATIC_MAP["[偷笑]"] = R.drawable.emotion_14_touxiao
        EMOTION_STATIC_MAP["[口罩]"] = R.drawable.emotion_15_kouzhao
        EMOTION_STATIC_MAP["[好的]"] = R.drawable.emotion_16_haode
        EMOTION_STATIC_MAP["[裂开]"] = R.drawable.emotion_17_liekai
        EMOTION_STATIC_MAP["[无语]"] = R.drawable.emotion_18_wuyu
        EMOTION_STATIC_MAP["[光环]"] = R.drawable.emotion_19_guanghuan
        EMOTION_STATIC_MAP["[吃土]"] = R.drawable.emotion_20_chitu
        EMOTION_STATIC_MAP["[鄙视]"] = R.drawable.emotion_21_bishi
        EMOTION_STATIC_MAP["[哭泣]"] = R.drawable.emotion_22_kuqi
        EMOTION_STATIC_MAP["[疑惑]"] = R.drawable.emotion_23_yihuo
        EMOTION_STATIC_MAP["[懵逼]"] = R.drawable.emotion_24_mengbi
        EMOTION_STATIC_MAP["[哼]"] = R.drawable.emotion_25_heng
        EMOTION_STATIC_MAP["[生气]"] = R.drawable.emotion_26_shengqi
        EMOTION_STATIC_MAP["[吃瓜]"] = R.drawable.emotion_27_chigua
        EMOTION_STATIC_MAP["[敲头]"] = R.drawable.emotion_28_qiaotou
        EMOTION_STATIC_MAP["[害羞]"] = R.drawable.emotion_29_haixiu
        EMOTION_STATIC_MAP["[飞吻]"] = R.drawable.emotion_30_feiwen
        EMOTION_STATIC_MAP["[困]"] = R.drawable.emotion_31_kun
        EMOTION_STATIC_MAP["[可怜]"] = R.drawable.emotion_32_kelian
        EMOTION_STATIC_MAP["[666]"] = R.drawable.emotion_33_666
        EMOTION_STATIC_MAP["[再见]"] = R.drawable.emotion_34_zaijian
        EMOTION_STATIC_MAP["[摸鱼]"] = R.drawable.emotion_35_moyu
        EMOTION_STATIC_MAP["[戳脸]"] = R.drawable.emotion_36_chuolian
        EMOTION_STATIC_MAP["[嘴馋]"] = R.drawable.emotion_37_zuichan
        EMOTION_STATIC_MAP["[奸笑]"] = R.drawable.emotion_38_jianxiao
        EMOTION_STATIC_MAP["[激动]"] = R.drawable.emotion_39_jidong
        EMOTION_STATIC_MAP["[委屈]"] = R.drawable.emotion_40_weiqu
        EMOTION_STATIC_MAP["[流鼻血]"] = R.drawable.emotion_41_liubixue
        EMOTION_STATIC_MAP["[耶]"] = R.drawable.emotion_42_ye
        EMOTION_STATIC_MAP["[偷看]"] = R.drawable.emotion_43_toukan
        EMOTION_STATIC_MAP["[鬼脸]"] = R.drawable.emotion_44_guilian
        EMOTION_STATIC_MAP["[嘘]"] = R.drawable.emotion_45_xu
        EMOTION_STATIC_MAP["[无聊]"] = R.drawable.emotion_46_wuliao
        EMOTION_STATIC_MAP["[你强]"] = R.drawable.emotion_47_niqiang
        EMOTION_STATIC_MAP["[凄凉]"] = R.drawable.emotion_48_qiliang
        EMOTION_STATIC_MAP["[闭嘴]"] = R.drawable.emotion_49_bizui
        EMOTION_STATIC_MAP["[雷到]"] = R.drawable.emotion_50_leidao
        EMOTION_STATIC_MAP["[发怒]"] = R.drawable.emotion_51_fanu
        EMOTION_STATIC_MAP["[恶魔]"] = R.drawable.emotion_52_emo
        EMOTION_STATIC_MAP["[猪头]"] = R.drawable.emotion_53_zhutou
        EMOTION_STATIC_MAP["[二哈]"] = R.drawable.emotion_54_erha
        EMOTION_STATIC_MAP["[狗子]"] = R.drawable.emotion_55_gouzi
        EMOTION_STATIC_MAP["[便便]"] = R.drawable.emotion_56_bianbian
        EMOTION_STATIC_MAP["[幽灵]"] = R.drawable.emotion_57_youling
        EMOTION_STATIC_MAP["[小黄鸭]"] = R.drawable.emotion_58_xiaohuangya
        EMOTION_STATIC_MAP["[保佑]"] = R.drawable.emotion_59_baoyou
        EMOTION_STATIC_MAP["[拒绝]"] = R.drawable.emotion_60_jujue
        EMOTION_STATIC_MAP["[赞]"] = R.drawable.emotion_61_zan
        EMOTION_STATIC_MAP["[鼓掌]"] = R.drawable.emotion_62_guzhang
        EMOTION_STATIC_MAP["[抱拳]"] = R.drawable.emotion_63_baoquan
        EMOTION_STATIC_MAP["[握手]"] = R.drawable.emotion_64_woshou
        EMOTION_STATIC_MAP["[胜利]"] = R.drawable.emotion_65_shengli
        EMOTION_STATIC_MAP["[OK]"] = R.drawable.emotion_66_ok
        EMOTION_STATIC_MAP["[来呀]"] = R.drawable.emotion_67_laiya
        EMOTION_STATIC_MAP["[加油干]"] = R.drawable.emotion_68_jiayougan
        EMOTION_STATIC_MAP["[比心]"] = R.drawable.emotion_69_bixin
        EMOTION_STATIC_MAP["[送花花]"] = R.drawable.emotion_70_songhuahua
        EMOTION_STATIC_MAP["[手机]"] = R.drawable.emotion_71_shouji
        EMOTION_STATIC_MAP["[咖啡]"] = R.drawable.emotion_72_kafei
        EMOTION_STATIC_MAP["[红包]"] = R.drawable.emotion_73_hongbao
        EMOTION_STATIC_MAP["[鞭炮]"] = R.drawable.emotion_74_bianpao
        EMOTION_STATIC_MAP["[撒花]"] = R.drawable.emotion_75_sahua
        EMOTION_STATIC_MAP["[鲜花]"] = R.drawable.emotion_76_xianhua
        EMOTION_STATIC_MAP["[蜡烛]"] = R.drawable.emotion_77_lazhu
        EMOTION_STATIC_MAP["[爱心]"] = R.drawable.emotion_78_aixin
        EMOTION_STATIC_MAP["[心碎]"] = R.drawable.emotion_79_xinsui
        EMOTION_STATIC_MAP["[嘴唇]"] = R.drawable.emotion_80_zuichun
        EMOTION_STATIC_MAP["[100分]"] = R.drawable.emotion_81_100fen
        EMOTION_STATIC_MAP["[烟花]"] = R.drawable.emotion_82_yanhua
        EMOTION_STATIC_MAP["[打勾]"] = R.drawable.emotion_83_dagou
        EMOTION_STATIC_MAP["[打叉]"] = R.drawable.emotion_84_dacha
        EMOTION_STATIC_MAP["[加一]"] = R.drawable.emotion_85_jiayi
        EMOTION_STATIC_MAP["[福到]"] = R.drawable.emotion_86_fudao
        EMOTION_STATIC_MAP["[太阳]"] = R.drawable.emotion_87_taiyang
        EMOTION_STATIC_MAP["[月亮]"] = R.drawable.emotion_88_yueliang
        EMOTION_STATIC_MAP["[时间]"] = R.drawable.emotion_89_shijian
        EMOTION_STATIC_MAP["[蛋糕]"] = R.drawable.emotion_90_dangao
        EMOTION_STATIC_MAP["[礼物]"] = R.drawable.emotion_91_liwu
        EMOTION_STATIC_MAP["[邮件]"] = R.drawable.emotion_92_youjian
        EMOTION_STATIC_MAP["[出差]"] = R.drawable.emotion_93_chucha
        EMOTION_STATIC_MAP["[柠檬]"] = R.drawable.emotion_94_ningmeng
        EMOTION_STATIC_MAP["[炸弹]"] = R.drawable.emotion_95_zhadan
        EMOTION_STATIC_MAP["[TXT]"] = R.drawable.emotion_96_txt
        EMOTION_STATIC_MAP["[PPT]"] = R.drawable.emotion_97_ppt
        EMOTION_STATIC_MAP["[PDF]"] = R.drawable.emotion_98_pdf
        EMOTION_STATIC_MAP["[WORD]"] = R.drawable.emotion_99_word
        EMOTION_STATIC_MAP["[EXCEL]"] = R.drawable.emotion_100_excel
    }



    /**
     * Returns a new SpannableString holding source's characters, with one image span per
     * recognized code. Every match triggers its own resource decode and scale, and nothing is
     * cached, so the cost grows with the number of codes in the text. Text with no recognized
     * codes comes back with no spans.
     */
    fun getEmotionContent(context: Context, tv: TextView, source: String?): SpannableString {
        val spannableString = SpannableString(source)
        val resources = context.resources
        // The pattern matches "[" followed by one or more characters, each either a CJK ideograph
        // in the range U+4E00 to U+9FA5 or a \w character (ASCII letter, digit or underscore),
        // then "]". So "[100分]" and "[OK]" match, while a code containing a space or punctuation
        // does not. In "[[微笑]" the attempt at the first "[" fails on the second "[", and the
        // search then matches "[微笑]" starting one character later.
        val regex_emotion = "\\[([\u4E00-\u9FA5\\w])+\\]" //正则表达式，用来判断消息内是否有表情
        val pattern: Pattern = Pattern.compile(regex_emotion)
        // The matcher reads the spannable's characters. setSpan only attaches markup and does not
        // change those characters, so match offsets stay valid while spans are added inside the
        // loop.
        val m: Matcher = pattern.matcher(spannableString)
        while (m.find()) {
            // group() without an index returns the whole match, brackets included, which is the
            // form the table keys use. The parenthesised group in the pattern would capture only
            // the last repeated character.
            val key = m.group()
            val start = m.start()
            // The lookup is an exact string comparison, so case matters: "[ok]" matches the
            // pattern but finds no entry, because the key is "[OK]".
            val resId = EMOTION_STATIC_MAP[key]
            if (resId != null) {
                //根据TextView大小
                val height: Int = tv.textSize.toInt() * 10 / 8
                val width: Int = tv.textSize.toInt() * 10 / 8
                // decodeResource builds the drawable at its decoded size. createScaledBitmap then
                // produces a separate bitmap at the target size, with filtering on for smoother
                // downscaling.
                val bitmap =
                    Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, resId), width, height, true)
                // Both extra arguments passed to VerticalImageSpan are the result of dp2px(2).
                val padding = dp2px(2)
                val span = VerticalImageSpan(context, bitmap, padding, dp2px(2))
                // The span runs from the match start to start plus the key length, which equals
                // m.end(), so it covers exactly the bracketed code. SPAN_EXCLUSIVE_EXCLUSIVE keeps
                // text inserted later at either edge outside the image span.
                spannableString.setSpan(span, start, start + key.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return spannableString
    }

    /**
     * Returns the table object itself rather than a copy. Adding or removing entries through this
     * reference immediately changes which codes getEmotionContent turns into images.
     */
    fun getEmotionStaticMap(): MutableMap<String, Int> {
        return EMOTION_STATIC_MAP
    }

    /**
     * Also returns the live table. It holds the same pairs as the static table, but
     * getEmotionContent never reads it, so edits here do not affect span rendering.
     */
    fun getEmptyGifMap(): MutableMap<String, Int> {
        return EMPTY_GIF_MAP
    }

}
