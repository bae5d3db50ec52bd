package com.pelnono.base.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The toolbar's subtitle while something loads: its text, followed by "..." while showLoadingElipsis is on. */
class LoadingElipsisTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    private var content: CharSequence = ""

    var showLoadingElipsis: Boolean = false
        set(value) {
            field = value
            show()
        }

    fun setText(content: String) {
        this.content = content
        show()
    }

    private fun show() {
        text = if (showLoadingElipsis) "$content..." else content
    }
}
