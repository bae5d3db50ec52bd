package com.pelnono.base.widget.base

import android.text.TextPaint
import android.text.style.UnderlineSpan

/** Keeps a clickable part of a dialog's text without the link underline. */
class NoUnderlineSpan : UnderlineSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
