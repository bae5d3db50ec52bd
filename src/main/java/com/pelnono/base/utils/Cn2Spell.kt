package com.pelnono.base.utils

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType

/** Chinese names spelt out in pinyin (without tones), for sorting and indexing contact lists. */
class Cn2Spell private constructor() {
    private val format = HanyuPinyinOutputFormat().apply {
        caseType = HanyuPinyinCaseType.LOWERCASE
        toneType = HanyuPinyinToneType.WITHOUT_TONE
    }

    /** Each Chinese character as its first pinyin reading, other characters as they are; null stays null. */
    fun getPinYin(text: String?): String? {
        if (text == null) return null
        val out = StringBuilder()
        for (c in text) {
            val readings = try {
                PinyinHelper.toHanyuPinyinStringArray(c, format)
            } catch (e: Exception) {
                null
            }
            if (readings.isNullOrEmpty()) out.append(c) else out.append(readings[0])
        }
        return out.toString()
    }

    /** First letter of the pinyin spelling (the first character if it has none); "" for an empty text. */
    fun getPinYinFirstLetter(text: String?): String = getPinYin(text)?.take(1) ?: ""

    companion object {
        private val INSTANCE by lazy { Cn2Spell() }

        @JvmStatic
        fun instance(): Cn2Spell = INSTANCE
    }
}
