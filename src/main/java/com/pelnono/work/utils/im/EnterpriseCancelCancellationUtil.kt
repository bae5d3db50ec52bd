/*
 * Converts an incoming packet into one local system chat message. The message's remark text is
 * built from the operating user's display name, the packet time, the device and the location. The
 * work happens inside the user-load callback. There the remark and the ChatMsgTable are assembled,
 * and the message is stored through MsgSendHelper.insertMsg.
 */
package com.pelnono.work.utils.im

import app.logging.Logger
import com.pelnono.base.App
import com.pelnono.base.utils.TimeUtil
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.extensions.MsgSendHelper
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.work.R
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.model.entity.CancellationModel

class EnterpriseCancelCancellationUtil : BaseManagerUtils() {

    companion object {
        /**
         * Shared instance, created once through the private holder object.
         */
        val instance: EnterpriseCancelCancellationUtil = Singleton.holder
    }

    private object Singleton {
        val holder = EnterpriseCancelCancellationUtil()
    }

    fun update(msg: Packet, enterpriseTable: EnterpriseTable, imSend: ImSendMessage<CancellationModel>) {
        Logger.logWtf(enterpriseTable.enabledType.toString())
        val msgTime = msg.ukTime
        // A missing or non-numeric operationUserId becomes 0L, and that id is still passed to
        // loadUserOrDefault.
        UserCheckUtils.instance.loadUserOrDefault(imSend.content?.operationUserId?.toLongOrNull() ?: 0L) { user ->
            val remarkTemp = imSend.content?.run {
                ImRemarkModel().also {
                    // Province and city are joined with no separator, and the time is formatted as
                    // "yyyy/MM/dd HH:mm".
                    it.realMessage = App.instance.getString(R.string.account_cancellation_cancel, user.uiShowName, TimeUtil.instance.getFormatTime(msgTime, "yyyy/MM/dd HH:mm"), deviceTitle, "$province$city")
                }
            }
            ChatMsgTable().also {
                it.time = msgTime
                // The visible tip text comes from the base class; the detailed text lives only in
                // the remark.
                it.message = getCancelationCancelTip()
                it.type = 1
                it.isFire = false
                // A missing operationId falls back to 0L, and the same id is used as both
                // recipient and conversation, so the message lands in that conversation.
                val toId = imSend.operationId ?: 0L
                it.to = toId
                it.chatType = 2
                it.chatId = toId
                it.msgType = 106
                it.remark = remarkTemp
                it.type = 1
                it.msgStatus = 2
                MsgSendHelper.insertMsg(it)
            }
        }
    }
}
