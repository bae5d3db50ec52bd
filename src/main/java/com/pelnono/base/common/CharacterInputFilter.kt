package com.pelnono.base.common

import android.text.InputFilter
import android.text.Spanned

/** Lets only letters, digits and ASCII punctuation through (no spaces, no other scripts). */
class CharacterInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = StringBuilder()
        for (i in start until end) {
            val c = source[i]
            if (c in '!'..'~') kept.append(c)
        }
        return if (kept.length == end - start) null else kept
    }
}
