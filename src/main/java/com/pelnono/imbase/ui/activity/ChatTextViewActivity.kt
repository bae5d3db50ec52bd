package com.pelnono.imbase.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelnono.base.ui.BaseActivity
import com.pelnono.imbase.R
import com.pelnono.imbase.widget.emotion.GifTextView

/**
 * A text message shown whole on its own page (a double tap on the text bubble opens it); a tap on
 * the text closes it.
 */
class ChatTextViewActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_chat_text_view

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val text = findViewById<GifTextView>(R.id.tv_chat_text_view)
        text.setSpanText(intent.getStringExtra(EXTRA_TEXT), false, 24)
        text.setOnClickListener { finish() }
    }

    companion object {
        private const val EXTRA_TEXT = "text"

        fun startActivity(context: Context?, text: String) {
            context?.startActivity(Intent(context, ChatTextViewActivity::class.java).putExtra(EXTRA_TEXT, text))
        }
    }
}
