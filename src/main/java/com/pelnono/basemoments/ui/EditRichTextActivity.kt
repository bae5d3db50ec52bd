/*
 * Turns the HTML handed in under "data" into styled text, lets it be edited, and returns it as
 * HTML under "data". BoldStyle ties the bold button and a text watcher to the edit box. When bold
 * is on, the watcher bolds each newly typed range. The button toggles bold over a selection. Done
 * converts the text back to HTML with TO_HTML_PARAGRAPH_LINES_CONSECUTIVE, so each line becomes
 * its own paragraph element.
 */
package com.pelnono.basemoments.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chinalwb.are.AREditText
import com.chinalwb.are.android.inner.Html
import com.chinalwb.are.styles.StyleBase
import com.pelnono.base.ui.BaseActivity
import com.pelnono.basemoments.R

/**
 * The moments' rich-text editor: the text (HTML) handed in under "data" is edited in the rich edit
 * box with its bold tool, and Done returns it as HTML under "data" to the caller's requestCode.
 */
class EditRichTextActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_edit_rich_text

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.publish_menu_text)
        val editText = findViewById<AREditText>(R.id.are_rich_text)
        // trim drops whitespace at both ends of the parsed text, such as the blank lines that
        // paragraph tags leave behind.
        editText.setText(Html.fromHtml(intent.getStringExtra("data"), android.text.Html.FROM_HTML_MODE_COMPACT).trim())
        // Built after setText, so the text loaded here never passes through the watcher.
        BoldStyle(findViewById(R.id.tv_rich_bold), editText)
    }

    override fun bindEventListener() {
        findViewById<View>(R.id.tv_rich_done).setOnClickListener {
            val text = findViewById<AREditText>(R.id.are_rich_text).editableText
            setResult(Activity.RESULT_OK, Intent().putExtra("data", android.text.Html.toHtml(text, android.text.Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE)))
            finish()
        }
    }

    /** The bold tool: switched on, it bolds the selection and the text typed after; switched off, it unbolds the selection. */
    private class BoldStyle(private val button: TextView, private val editText: AREditText) : StyleBase(button.context), TextWatcher {
        /**
         * The button's state; it decides whether typed text is bolded.
         */
        private var checked = false
        /**
         * typedStart and typedEnd carry the inserted range from the watcher's onTextChanged to
         * afterTextChanged.
         */
        private var typedStart = 0
        private var typedEnd = 0

        init {
            button.setOnClickListener {
                // The state flips first, so with a selection of 2..5 turning bold on adds a bold
                // span over 2..5 and turning it off removes bold there; with no selection only the
                // state changes.
                setChecked(!checked)
                val start = editText.selectionStart
                val end = editText.selectionEnd
                if (start < end) {
                    if (checked) onTextChanged(editText.editableText, start, end) else unbold(editText.editableText, start, end)
                }
            }
            editText.addTextChangedListener(this)
        }

        override fun setChecked(isChecked: Boolean) {
            checked = isChecked
            button.isSelected = isChecked
        }

        override fun onTextChanged(editable: Editable, start: Int, end: Int) {
            // SPAN_EXCLUSIVE_EXCLUSIVE stops the span from growing when text is typed at its
            // edges, so typed text gets its own span; an empty range (a deletion) adds nothing.
            if (checked && start < end) editable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        override fun getImageView(): ImageView? = null

        private fun unbold(editable: Editable, start: Int, end: Int) {
            // Example: bold over 0..10 with selection 3..6 is removed, then re-added over 0..3 and
            // 6..10.
            for (span in editable.getSpans(start, end, StyleSpan::class.java).filter { it.style == Typeface.BOLD }) {
                val spanStart = editable.getSpanStart(span)
                val spanEnd = editable.getSpanEnd(span)
                editable.removeSpan(span)
                // the bold outside the selection stays
                if (spanStart < start) editable.setSpan(StyleSpan(Typeface.BOLD), spanStart, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (end < spanEnd) editable.setSpan(StyleSpan(Typeface.BOLD), end, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            typedStart = start
            // Typing "ab" at offset 4 gives start 4 and count 2, which records 4..6; a deletion
            // has count 0 and records an empty range.
            typedEnd = start + count
        }

        /**
         * Adding a span does not change the characters, so calling this from the watcher does not
         * fire the watcher again.
         */
        override fun afterTextChanged(s: Editable) = onTextChanged(s, typedStart, typedEnd)
    }

    companion object {
        /** Opened for a result under requestCode, with the rich text to edit (none for a new one). */
        fun startActivity(activity: Activity, requestCode: Int, content: String?) {
            // A null content puts a null "data" extra, which is a new, empty text.
            activity.startActivityForResult(Intent(activity, EditRichTextActivity::class.java).putExtra("data", content), requestCode)
        }
    }
}
