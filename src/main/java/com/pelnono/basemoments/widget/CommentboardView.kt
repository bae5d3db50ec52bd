package com.pelnono.basemoments.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.basemoments.R
import com.pelnono.basemoments.db.table.DiscussModel

/**
 * The comment input of the moments screens: a text field and a send button. Sending a non-blank
 * text hands callback a DiscussModel with that text and empties the field.
 */
class CommentboardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    var callback: CommonForDataCallBack<DiscussModel>? = null
    private val input = EditText(context).apply { setHint(R.string.comment_hint) }

    init {
        orientation = HORIZONTAL
        addView(input, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(Button(context).apply {
            setText(R.string.send_comment)
            setOnClickListener { send() }
        })
    }

    private fun send() {
        val text = input.text.toString().trim()
        if (text.isEmpty()) return
        input.setText("")
        callback?.callBack(DiscussModel().apply { content = text })
    }
}
