/*
 * Turns incoming attendance packets into rows in the local chat message table. checkinLog builds a
 * ChatMsgTable itself and inserts it through MsgSendHelper. update hands a fixed localized text
 * and message type 400 to the inherited setSystemMsgByEnterprise. Both use the sender's
 * operationId as the conversation id and fall back to 0 when it is null.
 */
package com.pelnono.work.utils.miniapp

import com.pelnono.base.App
import com.pelnono.im.extensions.getUniqueKey
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.extensions.MsgSendHelper
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.work.R
import com.pelnono.work.model.entity.AppCheckInModel
import com.pelnono.work.model.entity.ApproveFlowModel

/**
 * 考勤打卡
 * 消息格式说明 @see AppCheckInModel
 */
class AttendanceUpdateUtil private constructor() : BaseMiniappManagerUtils() {
    companion object {
        val instance: AttendanceUpdateUtil
            get() = Singleton.holder
    }

    private object Singleton {
        val holder = AttendanceUpdateUtil()
    }

    /**
     * Records a check-in result as a received message in the conversation of operationId, with
     * operationId as the sender too.
     */
    fun checkinLog(msg: Packet, imSend: ImSendMessage<AppCheckInModel>) {
        val operationId = imSend.operationId ?: 0L
        val table = ChatMsgTable()
        table.chatId = operationId
        table.chatType = 2 //会话类型 单人/群组
        table.type = 1 //收  发
        table.msgStatus = 2 //接收类型
        table.uniqueKey = msg.getUniqueKey()
        table.time = msg.ukTime
        table.msgType = imSend.contentType
        // The remark carries the url of the check-in content, and it stays null when the content
        // is null.
        table.remark = ImRemarkModel().apply {
            publicObjectString = imSend.content?.url
        }
        // Read from the application context, so it does not depend on a foreground activity.
        table.message = App.instance.getString(R.string.build_to_checkin_result)
        table.from = operationId
        MsgSendHelper.insertMsg(table)
    }


    /**
     * 考勤更新系统消息
     */
    fun update(msg: Packet, imSend: ImSendMessage<ApproveFlowModel>, offline: Boolean) {
        var operationId = imSend.operationId
        if (operationId == null) operationId = 0L
        val text = App.instance.getString(R.string.attendance_update_content_text)
        // The same text serves as both the shown content and realMessage, and the base
        // implementation ignores offline.
        setSystemMsgByEnterprise(msg, imSend, text, text, 400, operationId, offline)
    }
}
