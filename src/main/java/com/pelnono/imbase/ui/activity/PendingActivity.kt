/*
 * Reads chatId from the intent and queries that chat's pending messages through roomIoMain, which
 * runs the query away from the main thread and the callback on it. It then rebuilds the root
 * LinearLayout with one padded TextView per message text, in the order the query returns.
 */
package com.pelnono.imbase.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityPendingBinding
import com.pelnono.imdb.db.ImDb

/**
 * 待处理: the chat's messages still pending (the chat's pending-message entry), newest first, one
 * row each.
 */
class PendingActivity : BaseBindActivity<ActivityPendingBinding>() {
    /**
     * 0 when the "chatId" extra is missing, and 0 is then queried as is.
     */
    private var chatId = 0L

    override fun getLayoutId(): Int = R.layout.activity_pending

    override fun showToolbar(): Boolean = true

    override fun getIntentData() {
        super.getIntentData()
        chatId = intent.getLongExtra("chatId", 0L)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        roomIoMain({ ImDb.instance().chatMsgDao().queryPendingMessages(chatId) }) { messages ->
            val rows = b.root as LinearLayout
            // The rows are cleared first, so a second callback replaces the rows instead of adding
            // to them.
            rows.removeAllViews()
            messages.forEach { msg ->
                rows.addView(TextView(this).also {
                    it.text = msg.message
                    // The padding values are raw pixels, not dp, so the spacing varies with screen
                    // density.
                    it.setPadding(48, 36, 48, 36)
                })
            }
        }
    }

    companion object {
        fun startActivity(context: Context, chatId: Long) {
            context.startActivity(Intent(context, PendingActivity::class.java).putExtra("chatId", chatId))
        }
    }
}
