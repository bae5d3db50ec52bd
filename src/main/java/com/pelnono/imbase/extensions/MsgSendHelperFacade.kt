/*
 * Gives extension functions plain call sites: each member passes its first argument as the
 * receiver of an extension function and returns what that returns. Several members carry names
 * other than the extension they call.
 */
package com.pelnono.imbase.extensions

import com.pelnono.base.model.GetUserInfo
import com.pelnono.im.protocol.Packet
import com.pelnono.imdb.db.entity.BaseChatListItem
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.imdb.db.table.MsgListTable

/** The message-sending functions of MsgSendHelper.kt under the names their callers use. */
object MsgSendHelper {
    fun insertMsg(msg: ChatMsgTable) = msg.insert()
    fun packetToChatMsg(packet: Packet): ChatMsgTable = packet.packetToChatMsg()
    fun addToSendQueue(msg: ChatMsgTable) = msg.addToSendQueue()
    fun removeFromSendQueue(msg: ChatMsgTable) = msg.removeFromSendQueue()
    fun markAsDelivered(msg: ChatMsgTable) = msg.markAsDelivered()
    fun resendWithTime(msg: ChatMsgTable) = msg.resendWithTime()
    fun sendReCall(msg: ChatMsgTable) = msg.reCallMsg()
    fun postMsgSendEvent(msg: ChatMsgTable) = msg.msgSendActionEvent()
    fun loadMsgListItem(msg: ChatMsgTable, onResponse: (MsgListTable) -> Unit) = msg.loadMsgListItem(onResponse)
    fun onSendAck(uniqueKey: String, data: MutableMap<String, Any>) = uniqueKey.onSendAck(data)
    fun buildUserTimeKey(user: GetUserInfo, time: Long?): String = user.buildUserTimeKey(time)
    fun isNormalGroup(group: GroupTable): Boolean = group.isNormalGroup()
    fun isServerTimeBefore(time: Long): Boolean = time.isServerTimeBefore()
    /**
     * Fully qualified because an unqualified call inside this object would resolve to this member
     * itself and recurse.
     */
    fun checkCreateGroupBan(): Boolean = com.pelnono.imbase.extensions.checkCreateGroupBan()
    /**
     * Forwards to setUser; the callback may be null and is passed on as is.
     */
    fun attachGroupOrUser(item: BaseChatListItem, chatId: Long, idType: Int?, onAttachIdsAndNamesFinish: (() -> Unit)?) =
        item.setUser(chatId, idType, onAttachIdsAndNamesFinish)
}
