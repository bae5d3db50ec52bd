package com.pelnono.common.util.common

import android.icu.text.Transliterator

/**
 * Pinyin of Chinese names, for sorting lists by letter: "深圳" gives "SHENZHEN". Other letters
 * pass through upper-cased; null or blank input gives "".
 */
class HanziToPinyin private constructor() {

    private val transliterator: Transliterator =
        Transliterator.getInstance("Han-Latin/Names; Latin-ASCII; Any-Upper")

    fun getPinYin(input: String?): String {
        if (input.isNullOrBlank()) return ""
        return transliterator.transliterate(input).replace(" ", "")
    }

    companion object {
        private val shared by lazy { HanziToPinyin() }

        @JvmStatic
        fun getInstance(): HanziToPinyin = shared
    }
}
