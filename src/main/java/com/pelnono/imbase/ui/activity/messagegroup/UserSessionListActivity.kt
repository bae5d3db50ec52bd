/*
 * Shows the chats in one message group, paging them with MsgLogAdapter from the view model's
 * LiveData for the group id, with the group name from the intent as the title. The id and name
 * travel under the SESSION_ID and SESSION_NAME keys that startActivity writes.
 */
package com.pelnono.imbase.ui.activity.messagegroup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.viewmodel.ViewModelDelegate
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.MsgLogAdapter
import com.pelnono.imbase.viewmodel.MessageSessionGroupViewModel
import com.pelnono.imdb.db.vo.MsgListVo

/**
 * The chats moved into one message group (its id and name in the intent), as the chat log shows
 * them: a tap opens the chat, a long press its menu.
 */
class UserSessionListActivity : Hilt_UserSessionListActivity<LayoutRecyclerviewBinding, MsgListVo>() {

    private val viewModel by ViewModelDelegate(MessageSessionGroupViewModel::class.java)

    /**
     * This is 0 when started without the SESSION_ID extra; that 0 is then used as the group id for
     * the page query.
     */
    private var sessionId = 0L

    companion object {
        private const val SESSION_ID = "sessionId"
        private const val SESSION_NAME = "sessionName"

        fun startActivity(context: Context, sessionId: Long, name: String?) {
            context.startActivity(Intent(context, UserSessionListActivity::class.java)
                .putExtra(SESSION_ID, sessionId).putExtra(SESSION_NAME, name))
        }
    }

    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    override fun getIntentData() {
        sessionId = intent.getLongExtra(SESSION_ID, 0L)
    }

    override fun initAdapter() {
        adapter = MsgLogAdapter().apply { isBackHome = false }
        recyclerView?.adapter = adapter
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // A missing name extra gives a null title.
        setHeadTitle(intent.getStringExtra(SESSION_NAME))
        // Each PagingData the LiveData emits is handed to the adapter tied to this screen's
        // lifecycle, replacing the one shown before.
        viewModel.getSessionMsgPages(sessionId).observe(this) { adapter.submitData(lifecycle, it) }
    }
}
