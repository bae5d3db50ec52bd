package com.pelnono.imbase.ui.activity

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.pelnono.base.ui.BaseActivity
import com.pelnono.imbase.R
import com.pelnono.imdb.db.table.ChatMsgTable

/**
 * Record of an ended call, opened from its call message: shows the message and calls the chat
 * back through the call set-up screen.
 */
class VideoCallRecordActivity : BaseActivity() {

    companion object {
        fun startActivity(context: Context, message: ChatMsgTable) {
            context.startActivity(Intent(context, VideoCallRecordActivity::class.java).putExtra("message", message))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_video_call_record

    override fun initValue() {
        val message = intent.getSerializableExtra("message") as ChatMsgTable
        f<TextView>(R.id.tv_record_content)!!.text = message.message
        f<TextView>(R.id.tv_call_back)!!.setOnClickListener {
            VideoCallSetActivity.startActivity(this, message.chatId, message.chatType, null, null)
            finish()
        }
    }
}
