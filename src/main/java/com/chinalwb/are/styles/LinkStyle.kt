/*
 * Attaches an AreUrlSpan link to the current selection of an AREditText that was supplied through
 * setEditText. If nothing is selected, the link text is inserted first. If a link already sits at
 * the cursor, a confirmation dialog is shown and the span is applied only after the user confirms.
 * setEditText must be called before insertUrl, or insertUrl does nothing.
 */
package com.chinalwb.are.styles

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.Spanned
import android.text.TextUtils
import android.widget.ImageView
import app.logging.Logger
import com.chinalwb.are.AREditText
import com.chinalwb.are.spans.AreUrlSpan
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.media.R
import com.pelnono.media.extensions.findUrlSpanAtCursor

class LinkStyle : StyleBase {

    constructor(imageView: ImageView) : super() {
        this.imageView = imageView
        bindClickListener(imageView)
    }

    constructor(context: Context) : super(context)

    private var imageView: ImageView? = null

    private var editText: com.chinalwb.are.AREditText? = null

    private val httpPrefix = "http://"
    private val httpsPrefix = "https://"

    /**
     * With a collapsed selection, the text is inserted padded with a space on each side and the
     * span covers that padding too. For example, cursor 10 and text "abc" insert five characters,
     * so the span covers 10..15. With a real selection, the selected characters are linked and
     * text is ignored. EXCLUSIVE_EXCLUSIVE keeps typing at either edge outside the link.
     */
    private fun insertUrlSpan(start: Int, end: Int, text: String, editable: Editable, url: String, cId: Int) {
        var newEnd = end
        if (start == end) {
            val insertTxt = " $text "
            editable.insert(start, insertTxt)
            newEnd += insertTxt.length
        }
        val urlSpan = AreUrlSpan(url, cId)
        editable.setSpan(urlSpan, start, newEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * An empty url returns without calling response. response runs only after a span has been
     * applied, either at once or from the dialog's confirm action.
     */
    fun insertUrl(url: String, response: () -> Unit, text: String = url, cId: Int = 0) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        editText?.let { editText ->
            val editable = editText.editableText
            // selectionStart and selectionEnd are -1 when there is no selection, so both are
            // clamped to 0.
            val start = Math.max(0, editText.selectionStart)
            val end = Math.max(0, editText.selectionEnd)

            val act = editText.context as Activity
            val existUrlSpan = editText.findUrlSpanAtCursor()
            if (existUrlSpan == null) {
                insertUrlSpan(start, end, text, editable, url, cId)
                response()
                return
            }
            // A link already exists at the cursor: ask before covering it
            val commonConfirmDialog = CommonConfirmDialog(act)
            commonConfirmDialog.setTitle(R.string.pop_title_normal)
            commonConfirmDialog.setData(R.string.newlink_cover_oldlink)
            // start and end are captured before the dialog opens, so confirming applies the span
            // to the selection as it was when insertUrl ran.
            commonConfirmDialog.setSureResponse {
                act.runOnUiThread {
                    insertUrlSpan(start, end, text, editable, url, cId)
                    Logger.logWtf("$start----------------------$end")
                    response()
                }
            }
            commonConfirmDialog.show()
        }
    }

    override fun setChecked(isChecked: Boolean) {

    }

    override fun onTextChanged(editable: Editable, start: Int, end: Int) {
    }

    fun setEditText(editText: com.chinalwb.are.AREditText) {
        this.editText = editText
    }

    override fun getImageView(): ImageView? {
        return null
    }

    fun bindClickListener(imageView: ImageView) {
        imageView.setOnClickListener {}
    }


}
