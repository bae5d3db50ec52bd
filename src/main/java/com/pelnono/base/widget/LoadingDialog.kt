/*
 * Wraps the dialog_loading layout in a dialog of the theme the caller passes; the message view is
 * looked up once in init and reused by setMessageText.
 */
package com.pelnono.base.widget

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import androidx.annotation.StyleRes
import com.pelnono.base.R
import com.pelnono.base.extensions.visible

/** The modal progress dialog shown while a request runs. */
class LoadingDialog(context: Context, @StyleRes theme: Int) : Dialog(context, theme) {
    private val messageView: TextView

    init {
        setContentView(R.layout.dialog_loading)
        messageView = findViewById(R.id.tv_loading_msg)
    }

    fun setCanCancelOnTouch(cancel: Boolean) {
        setCanceledOnTouchOutside(cancel)
    }

    fun setMessageText(text: String) {
        // Every call replaces the text and makes the message view visible.
        messageView.text = text
        messageView.visible()
    }
}
