/*
 * Handles an incoming join-group packet by looking up the group by the packet's content id and
 * checking whether the current user holds add-member permission there. Only with that permission
 * does it update the group's message-list entry as a notice. The entry's notice count is
 * incremented and saved, and the new count is mirrored into key-value storage. A refresh event is
 * posted unless the packet arrived offline. One shared instance is reached through getInstance.
 */
package com.pelnono.imbase.utils.im

import com.pelnono.base.App
import com.pelnono.base.model.GetUserInfo
import com.pelnono.im.extensions.getUniqueKey
import com.pelnono.im.model.ImSendMessageBase
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.utils.GroupCheckUtils
import com.pelnono.imbase.utils.MsgLogUtils
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.imdb.db.table.MsgListTable
import chat.state.GroupRef

class AcceptUserJoinGroupUtil : BaseImSystemUtils() {

    // Records the join notice in the group's message list entry when the current user may add members
    private fun sendNoticeIfAllowed(bPermission: Boolean, contentId: Long,
                                     msg: Packet, groupTable: GroupTable,
                                     getUserInfo: GetUserInfo, offline: Boolean) {
        if (bPermission) {
            MsgLogUtils.instance().queryMsgList(contentId) { m: MsgListTable? ->
                val msgLog = m ?: MsgListTable()
                msgLog.chatId = contentId
                msgLog.chatType = 5
                msgLog.time = msg.ukTime
                msgLog.uniqueKey = msg.getUniqueKey()
                msgLog.state = 2
                msgLog.type = 2
                msgLog.groupType = groupTable.type
                msgLog.avatar = groupTable.avatar
                msgLog.name = groupTable.name
                msgLog.noticeNum = msgLog.noticeNum + 1
                MsgLogUtils.instance().saveMsgList(msgLog)
                // The key is the two ids joined as text, e.g. user 12 and group 345 give "12345".
                App.instance.mmkv.encode(getUserInfo.id.toString() + contentId.toString(), msgLog.noticeNum)
                if (!offline) org.greenrobot.eventbus.EventBus.getDefault().post(GroupRef(contentId))
            }
        }
    }

    fun onJoinGroupMessage(msg: Packet, imSends: ImSendMessageBase, offline: Boolean) {
        val getUserInfo = App.instance.getUserInfo
        val contentId = imSends.contentId
        // Stays false when the user has no permission row, so nothing is recorded.
        var bPermission = false
        GroupCheckUtils.instance.queryGroup(contentId) { groupTable: GroupTable ->
            for (permission in groupTable.groupPermissions) {
                if (permission.userId == getUserInfo.id) {
                    bPermission = permission.addUserPermission
                    // The first row matching the user decides.
                    break
                }
            }
            sendNoticeIfAllowed(bPermission, contentId, msg, groupTable, getUserInfo, offline)
        }
    }

    /**
     * The holder object is created on first access, so the instance exists only once getInstance
     * is called.
     */
    private object UtilHolder {
        val instance = AcceptUserJoinGroupUtil()
    }

    companion object {
        fun getInstance() = UtilHolder.instance
    }
}
