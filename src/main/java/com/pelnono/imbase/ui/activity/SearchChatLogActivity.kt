/*
 * Searches the messages of one chat as the user types and shows the matches in a list. The chat id
 * and type arrive as intent extras from startActivity and are read in getIntentData. initView
 * finds the empty view and the list, initValue attaches the adapter, and bindEventListener
 * registers this activity as the search field's TextWatcher. Each edit runs afterTextChanged,
 * which either resets to an empty list or queries the message table and then sets the tip, the
 * empty view and the list to match.
 */
package com.pelnono.imbase.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.StringUtil
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.ClearEditText
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.SearchChatLogAdapter
import com.pelnono.imbase.databinding.ActivitySearchChatLogBinding
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.ChatMsgTable

class SearchChatLogActivity : BaseBindActivity<ActivitySearchChatLogBinding>(), TextWatcher {

    /**
     * Id of the chat being searched, taken from the "extra_user_id" extra; 0 when it is absent.
     */
    private var chatId: Long = 0

    private lateinit var chatLogAdapter: SearchChatLogAdapter

    private lateinit var baseEmptyView: EmptyView
    private lateinit var rlvList: RecyclerView

    /**
     * Chat type passed to the query; stays 2 if the caller sent no "chatType" extra.
     */
    private var chatType: Int = 2


    companion object {
        /**
         * These extra keys must match the ones read back in getIntentData.
         */
        fun startActivity(context: Context, userId: Long, chatType: Int) {
            context.startActivity(
                Intent(
                    context,
                    SearchChatLogActivity::class.java
                )
                    .putExtra("extra_user_id", userId)
                    .putExtra("chatType", chatType)
            )
        }
    }

    override fun afterTextChanged(s: Editable) {
        // The adapter receives the current text before the list changes, including when the text
        // is empty.
        chatLogAdapter.setSearchContent(s.toString())
        // Empty text skips the database and shows an empty list with the no-data state.
        if (s.isEmpty()) {
            b.tvSearchTip.gone()
            chatLogAdapter.setData(ArrayList(), false)
            baseEmptyView.setState(EmptyView.Status.NO_DATA)
        } else {
            // Query the chat messages whose content contains the escaped search text
            val query = s.toString()
            // The query lambda and the result callback are passed separately to roomIoMain, and
            // all view updates happen only in the callback.
            roomIoMain({
                ImDb.instance()
                    .chatMsgDao()
                    .queryListByLikeContent(
                        chatId,
                        chatType,
                        "%" + StringUtil.sqliteEscape(query) + "%",
                        false
                    )
            }) {
                // Results for text that has since changed are dropped.
                if (query != s.toString()) return@roomIoMain
                // The tip shows only when there is at least one match; a null list and an empty
                // list both count as no match.
                b.tvSearchTip.visibleOrGone(!it.isNullOrEmpty())
                baseEmptyView.setState(
                    if (it.isNullOrEmpty()) {
                        EmptyView.Status.NO_DATA
                    } else {
                        EmptyView.Status.DISMISS
                    }
                )
                // an unmatched search empties the list too, not only the earlier search's tip
                chatLogAdapter.setData(it as ArrayList<ChatMsgTable>, false)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // findView may return null, and then no listener is attached and typing never triggers a
        // search.
        findView<ClearEditText>(R.id.edt_search_bar)?.addTextChangedListener(this)
    }

    override fun getIntentData() {
        super.getIntentData()
        // Both extras fall back to the same defaults as the field initializers.
        chatId = intent.getLongExtra("extra_user_id", 0L)
        chatType = intent.getIntExtra("chatType", 2)
    }


    override fun getLayoutId(): Int =
        R.layout.activity_search_chat_log

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.search_chat_record)
        baseEmptyView = findViewById(R.id.baseEmptyView)
        rlvList = findViewById(R.id.baseRecyclerView)
        // The empty view stays hidden until the first edit, so an untouched screen shows neither
        // results nor the empty message.
        baseEmptyView.setState(EmptyView.Status.DISMISS)
        baseEmptyView.setEmptyMsg(R.string.search_chatmsg_tip)
    }

    override fun initValue() {
        super.initValue()
        chatLogAdapter =
            SearchChatLogAdapter()
        // rlvList is assigned in initView, so initView must run before this or the lateinit access
        // throws.
        rlvList.init(chatLogAdapter)
    }
}
