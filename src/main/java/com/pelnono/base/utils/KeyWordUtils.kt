package com.pelnono.base.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

object KeyWordUtils {
    /**
     * [text] with every occurrence of [keyword] (ignoring case) drawn in [color], for search
     * results; null text gives an empty string, an empty keyword leaves the text plain.
     */
    @JvmStatic
    fun matcherSearchTitle(color: Int, text: String?, keyword: String?): SpannableString {
        val span = SpannableString(text ?: "")
        if (text.isNullOrEmpty() || keyword.isNullOrEmpty()) return span
        var start = text.indexOf(keyword, ignoreCase = true)
        while (start >= 0) {
            span.setSpan(ForegroundColorSpan(color), start, start + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = text.indexOf(keyword, start + keyword.length, ignoreCase = true)
        }
        return span
    }
}
