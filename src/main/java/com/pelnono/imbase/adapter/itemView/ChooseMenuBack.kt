/*
 * Carries out the menu choice made on one chat message by dispatching numeric menu codes to
 * recall, delete, forward, mark pending, copy and multi-select. Results leave through EventBus
 * posts, database updates on the IO dispatcher, MsgSendHelper and a new activity. The message and
 * its list position are fixed when the object is built, and every action uses them.
 */
package com.pelnono.imbase.adapter.itemView

import android.app.Activity
import android.content.Context
import app.chat.callback.MenuChooseListener
import chat.state.ChatMsgCursor
import chat.state.ChatMsgDeletion
import chat.state.MultiSelectEvent
import com.pelnono.base.App
import com.pelnono.base.utils.NetworkUtils
import com.pelnono.base.utils.StringUtil
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.imbase.R
import com.pelnono.imbase.extensions.MsgSendHelper
import com.pelnono.imbase.ui.activity.select.ChooseFriendsActivity
import com.pelnono.imbase.utils.VoicePlayQueueUtils
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.ChatMsgTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import unnamed.MainThreadScopes

class ChooseMenuBack(
    var context: Context,
    var chatMsg: ChatMsgTable,
    var position: Int
) : MenuChooseListener {

    /**
     * Nothing is posted until the user confirms. A voice message (msgType 3) is also taken off the
     * play queue so it cannot play after deletion.
     */
    private fun delChatMsg() {
        val dialog = CommonConfirmDialog(context)
        dialog.setData(R.string.affirm_tip_chat_delmsg)
        dialog.setConfirmText(R.string.sure_btn_text, true)
        dialog.setSureResponse {
            val event = ChatMsgCursor()
            event.chatMsg = chatMsg
            event.position = position
            EventBus.getDefault().post(event)
            if (chatMsg.msgType == 3) {
                VoicePlayQueueUtils.instance.removeMsg(chatMsg)
            }
        }
        dialog.show()
    }

    /**
     * Returns the whole gap in minutes, including whole days and hours. A gap of 62
     * minutes returns 62.
     */
    private fun getTimeDifference(sendTime: Long): Long {
        // Integer division truncates, so a gap of 179,999 ms yields 2 minutes and still passes the
        // under-3 check in reCallOperate.
        val difference: Long = App.instance.serverTime - sendTime
        val days = difference / (24 * 60 * 60 * 1000)
        val hours = difference / (60 * 60 * 1000) - days * 24
        return difference / (60 * 1000)
    }

    private fun reCallMsg(chatMsg: ChatMsgTable) {
        MsgSendHelper.sendReCall(chatMsg)
        VoicePlayQueueUtils.instance.removeMsg(chatMsg)
    }

    /**
     * A message 3 or more whole minutes old is ignored without any toast.
     */
    private fun reCallOperate(chatMsg: ChatMsgTable) {
        if (getTimeDifference(chatMsg.time) < 3) {
            if (NetworkUtils.isConnected(context)) {
                // For chatType 5 the group is read on IO, and recall goes ahead only if the group
                // exists and MsgSendHelper accepts it as normal.
                if (chatMsg.chatType == 5) {
                    MainThreadScopes.getGlobalScope().launch(Dispatchers.IO) {
                        val group =
                            ImDb.instance().groupDao().getGroupById(chatMsg.chatId)
                        // The result is handled on Main because it shows a toast or starts the
                        // recall.
                        withContext(Dispatchers.Main) {
                            if (group != null && MsgSendHelper.isNormalGroup(group)) {
                                reCallMsg(chatMsg)
                            } else {
                                ToastUtils.error(R.string.recall_error)
                            }
                        }
                    }
                } else {
                    reCallMsg(chatMsg)
                }
            } else {
                ToastUtils.error(R.string.recall_net_gardanex)
            }
        }
    }

    private fun sendPendingOperateEvent() {
        // The event carries the message, false and the list position.
        EventBus.getDefault().post(ChatMsgDeletion(chatMsg, false, position))
    }

    override fun chooseMenu(menuType: Int) {
        when (menuType) {
            // Menu code 1 recalls, 10 deletes after a dialog, 2 forwards, 63 marks the message
            // pending, 3 copies and 5 starts multi-select. Any other code does nothing.
            1 -> reCallOperate(chatMsg)
            10 -> delChatMsg()
            2 -> {
                val messageArray = ArrayList<ChatMsgTable>()
                messageArray.add(chatMsg)
                // context is cast to Activity, so this code needs an Activity context. The friend
                // chooser opens with mode 9 and a one-message list.
                ChooseFriendsActivity.startActivity(
                    context as Activity,
                    9, messageArray
                )
            }
            63 -> {
                // The in-memory message is updated before the database write, so the event posted
                // later carries the new pending values.
                chatMsg.pendingType = 4096
                chatMsg.pendingCreateTime = App.instance.serverTime
                MainThreadScopes.getGlobalScope().launch(Dispatchers.IO) {
                    // The row is matched by uniqueKey, and the write uses the same time set on the
                    // in-memory message.
                    ImDb.instance().chatMsgDao().updatePendingMessage(
                        chatMsg.uniqueKey,
                        4096,
                        chatMsg.pendingCreateTime
                    )
                    // Group messages post the event only after MsgSendHelper finishes attaching
                    // ids and names. Other messages post it at once.
                    if (chatMsg.chatType == 5) {
                        MsgSendHelper.attachGroupOrUser(
                            chatMsg,
                            chatMsg.chatId,
                            chatMsg.chatType,
                            onAttachIdsAndNamesFinish = {
                                sendPendingOperateEvent()
                            })
                    } else {
                        sendPendingOperateEvent()
                    }
                }
            }
            // The toast appears only when copyClipboard reports success.
            3 -> if (StringUtil.copyClipboard(context as Activity?, chatMsg.message)) {
                ToastUtils.success(R.string.content_copy_board_tip)
            }
            5 -> EventBus.getDefault()
                .post(MultiSelectEvent())
        }
    }
}
