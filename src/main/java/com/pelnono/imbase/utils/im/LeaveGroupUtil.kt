/*
 * Applies a group-leave event to the locally stored group and records a system message about it.
 * handleLeaveGroup loads the group named by the event's contentId and drops the member whose id
 * equals operationId. It then recounts the members, saves the group through GroupCheckUtils and
 * calls sendLeaveMessage. That method writes the message at once when the current user is the
 * operator. Otherwise it acts only for a current user holding a role above 0: it inserts a
 * placeholder row and rewrites it once the leaver's display name is resolved.
 */
package com.pelnono.imbase.utils.im

import com.pelnono.base.App
import com.pelnono.base.extensions.toJson
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.im.extensions.getUniqueKey
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.R
import com.pelnono.imbase.extensions.MsgSendHelper
import com.pelnono.imbase.model.entity.ImSystemRemarkModel
import com.pelnono.imbase.model.entity.LinkUserInfo
import com.pelnono.imbase.utils.GroupCheckUtils
import com.pelnono.imbase.utils.RemarkConfigUtils
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.imdb.db.table.User

// 处理退出群聊
class LeaveGroupUtil : BaseImSystemUtils() {

    /**
     * Holds the one shared LeaveGroupUtil; callers reach it through instance rather than
     * constructing their own.
     */
    private object LeaveGroupInstanceHolder {
        val util = LeaveGroupUtil()
    }

    companion object {
        val instance: LeaveGroupUtil = LeaveGroupInstanceHolder.util
    }

    /**
     * Builds a single group system row carrying the packet's unique key and time, so both branches
     * below write or update that same row.
     */
    private fun sendLeaveMessage(msg: Packet, groupInfo: GroupTable, body: ImSendMessage<Long>) {
        val chatMsgTable = setChatMsgTableForGroupSystem(groupInfo).apply {
            msgStatus = 2
            type = 1
            uniqueKey = msg.getUniqueKey()
            remark = ImRemarkModel()
            time = msg.ukTime
        }
        val operatorId = body.operationId
        val selfId = App.instance.getUserInfo.id
        // When the current user is the operator, the text names them through getYou and is
        // inserted directly, with no name lookup.
        if (operatorId != null && operatorId == selfId) {
            chatMsgTable.also { table ->
                table.message =
                    App.instance.baseContext.getString(R.string.group_member_out, getYou())
                MsgSendHelper.insertMsg(table)
            }
            return
        }
        // A missing content becomes 0, which is passed to the name lookup as is.
        val leaveUserId = body.content ?: 0L
        // 只有自己在群里有管理角色(role > 0)时才提示他人退群
        val leaveUserIds = groupInfo.imGroupUsers.filter { it.role > 0 }.map { it.userId }
        // Example: members with roles [0, 2], where the current user holds role 0, means no
        // message is written at all.
        if (!leaveUserIds.contains(selfId)) return
        // The placeholder row is inserted first so it already exists when the name callback
        // updates it by unique key.
        chatMsgTable.message = getSystemTemp()
        MsgSendHelper.insertMsg(chatMsgTable)
        RemarkConfigUtils.instance.getUserShowName(leaveUserId,
            object : CommonForDataCallBack<User> {
                override fun callBack(data: User?) { data!!
                    val defaultReplace =
                        App.instance.baseContext.getString(R.string.group_member_out, constructionContentExtendLast(data.id))
                    val links = arrayListOf(LinkUserInfo(data.id, data.showName))
                    val remark =
                        toJson(
                            ImSystemRemarkModel(
                                0,
                                defaultReplace,
                                links,
                            ),
                        )
                    val defaultNotReplaceId =
                        App.instance.baseContext.getString(R.string.group_member_out, constructionContentLast(data.uiShowName))
                    // The visible text uses the user's uiShowName, while the JSON remark keeps the
                    // id-based text and a link entry for that user.
                    chatTableUpdateFn(chatMsgTable.uniqueKey!!, defaultNotReplaceId, chatMsgTable, remark)
                }
            })
    }

    fun handleLeaveGroup(msg: Packet, imSend: ImSendMessage<Long>) {
        val groupId = imSend.contentId
        val operatorId = imSend.operationId
        // If the group is not stored locally, the event is ignored and no message is written.
        ImDb.instance().groupDao().getGroupById(groupId)?.let { group ->
            val users = group.imGroupUsers
            for (user in users) {
                val userId = user.userId
                // Breaking right after remove stops the loop from touching the iterator again,
                // which on a mutable list such as ArrayList would throw
                // ConcurrentModificationException.
                if (operatorId != null && userId == operatorId) {
                    users.remove(user)
                    break
                }
            }
            val selfId = App.instance.getUserInfo.id
            if (operatorId != null && operatorId == selfId) {
                // 自己已退出该群
                group.type = 4
            }
            group.imGroupUsers = users
            // Example: members [1, 2, 3] with operator 2 leave [1, 3], so total becomes 2; an
            // operator not in the list changes nothing.
            group.total = users.size
            GroupCheckUtils.instance.updateGroup(group)
            sendLeaveMessage(msg, group, imSend)
        }
    }
}
