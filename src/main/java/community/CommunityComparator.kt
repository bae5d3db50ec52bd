/*
 * Orders community entries by code, with "#" codes last, and within one code by the upper-cased
 * pinyin of the name, with empty names after named ones.
 */
package community

import android.text.TextUtils
import com.pelnono.base.utils.Cn2Spell
import com.pelnono.componet_zalratec.model.entity.CommunityEntity
import java.util.Locale

/**
 * 小区列表比较器
 */

class CommunityComparator : Comparator<CommunityEntity> {
    override fun compare(o1: CommunityEntity, o2: CommunityEntity): Int {
        return if (o1.code == o2.code) {
            if (TextUtils.isEmpty(o1.communityName) && TextUtils.isEmpty(o2.communityName)) {
                0
            } else if (TextUtils.isEmpty(o1.communityName)) {
                1 //小区名字为空则排在后面
            } else if (TextUtils.isEmpty(o2.communityName)) {
                -1
            } else {
                val name1 = Cn2Spell.instance().getPinYin(o1.communityName!!)!!.uppercase(Locale.getDefault())
                val name2 = Cn2Spell.instance().getPinYin(o2.communityName!!)!!.uppercase(Locale.getDefault())
                name1.compareTo(name2)
            }
        } else {
            // A "#" code follows every other code; equal "#" codes take the name branch instead.
            if ("#" == o1.code) {
                1
            } else if ("#" == o2.code) {
                -1
            } else {
                // Differing codes must be non-null here; "B" against "A" is positive, so "A" sorts
                // first.
                o1.code!!.compareTo(o2.code!!)
            }
        }
    }

}
