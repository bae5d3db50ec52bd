/*
 * Sets a long-press handler on a message view that opens a PopChatView menu for its ChatMsgTable
 * below that view. On each press, the optional ChatCallback gets the menu's message id and then
 * the menu. A ChatRefreshEvent is then posted on the default EventBus, and the press is consumed.
 * addPrompt passes false as the PopChatView flag, while createPrompt works it out from the
 * message's age and status.
 */
package com.pelnono.imbase.widget

import android.app.Activity
import android.view.View
import app.chat.callback.ChatCallback
import app.chat.callback.MenuChooseListener
import com.pelnono.base.App
import com.pelnono.imbase.widget.pop.PopChatView
import com.pelnono.imdb.db.table.ChatMsgTable
import chat.state.ChatRefreshEvent
import org.greenrobot.eventbus.EventBus

/**
 * 长按弹出列表提示
 */
class PromptViewHelper(private val activity: Activity) {
    private var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        /**
         * 返回pop中的条目index
         *
         * @param position , title
         */
        fun onItemClick(position: Int, title: String)
    }

    /**
     * 为srcView设置长按弹出聊天菜单
     */
    fun addPrompt(
        srcView: View, chatMsgTable: ChatMsgTable,
        menuChooseCallback: MenuChooseListener?, msgIdBack: ChatCallback?
    ) {
        srcView.setOnLongClickListener { view ->
            val menu = PopChatView(activity, chatMsgTable, false, menuChooseCallback)
            menu.showAtBottom(view)
            msgIdBack?.let {
                it.callBack(menu.getMsgId())
                it.callBackPop(menu)
            }
            EventBus.getDefault().post(ChatRefreshEvent())
            true
        }
    }

    /**
     * 设置长按提示
     */
    fun createPrompt(
        srcView: View, chatMsgTable: ChatMsgTable,
        menuChooseCallback: MenuChooseListener?, msgIdBack: ChatCallback?
    ) {
        srcView.setOnLongClickListener { view ->
            val isSend = (getTimeDifference(chatMsgTable.time) < 3
                    && 2 == chatMsgTable.msgStatus)
            val menu = PopChatView(
                activity, chatMsgTable, isSend,
                menuChooseCallback
            )
            menu.showAtBottom(view)
            msgIdBack?.let {
                it.callBack(menu.getMsgId())
                it.callBackPop(menu)
            }
            EventBus.getDefault().post(ChatRefreshEvent())
            true
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * 时差
     *
     * @param time 时间戳
     */
    private fun getTimeDifference(time: Long): Long {
        // Returns the total minutes of the difference. Example:
        // 3,900,000 ms (1 h 5 min) gives 65.
        val currentTime = App.getInstance().serverTime
        val diff = currentTime - time
        val days = diff / (1000 * 60 * 60 * 24)
        val hours = diff / (1000 * 60 * 60)
        // Integer division truncates, so 179,999 ms gives 2 and still passes the check for less
        // than 3.
        return diff / (1000 * 60)
    }
}
