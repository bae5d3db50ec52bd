/*
 * A clickable text span that runs an optional callback when tapped and paints its text with a
 * fixed color and optional underline.
 */
package com.pelnono.user.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

open class AgreementLinkSpan(
    private val colorId: Int,
    private val isUnderline: Boolean,
    private val onClick: (() -> Unit)?
) : ClickableSpan() {

    override fun onClick(widget: View) {
        onClick?.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        // colorId is used directly as a color value, not as a resource id.
        ds.color = colorId
        ds.isUnderlineText = isUnderline
    }
}
