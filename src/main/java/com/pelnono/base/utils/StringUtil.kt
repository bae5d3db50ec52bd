package com.pelnono.base.utils

import android.text.InputFilter

object StringUtil {
    /** Digits only. */
    @JvmStatic
    val intFilter: Array<InputFilter> = arrayOf(InputFilter { source, start, end, _, _, _ ->
        val kept = source.subSequence(start, end).filter { it.isDigit() }
        if (kept.length == end - start) null else kept
    })

    /** A price: digits with one decimal point and at most two decimals. */
    @JvmStatic
    val variablePriseFilter: Array<InputFilter> = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
        val result = dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)
        if (result.isEmpty() || Regex("^\\d*(\\.\\d{0,2})?$").matches(result)) null else ""
    })

    /** An SMS verification code: 4 to 7 digits. */
    @JvmStatic
    fun isVerifyCode(code: String?): Boolean = code != null && Regex("^\\d{4,7}$").matches(code)

    /** A Hg number: a letter, then 5 to 19 letters, digits, "_" or "-". */
    @JvmStatic
    fun isHgNumberPattern(number: String?): Boolean =
        number != null && Regex("^[A-Za-z][A-Za-z0-9_-]{5,19}$").matches(number)

    /** The index letter of a contact name: the first letter of its pinyin in upper case, "#" when that is no letter. */
    @JvmStatic
    fun getFirstLetter(name: String): String {
        val first = Cn2Spell.instance().getPinYin(name)?.firstOrNull()?.uppercaseChar()
        return if (first != null && first in 'A'..'Z') first.toString() else "#"
    }
}
