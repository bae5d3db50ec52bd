package com.pelnono.base.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A title that shows a prefix, such as "*" on a required field, ahead of its text.
 */
class RequiredTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    // Both may still be null while the TextView constructor sets the initial text.
    private var prefix: String? = null
    private var body: CharSequence? = null

    fun setPrefixText(prefix: String) {
        this.prefix = prefix
        text = body
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        body = text
        super.setText(if (prefix.isNullOrEmpty()) text else prefix + (text ?: ""), type)
    }
}
