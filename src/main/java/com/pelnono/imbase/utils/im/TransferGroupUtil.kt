/*
 * Applies a group-ownership transfer to the locally stored group and records a system message
 * about it. handleTransfer finds the current owner as the first member with role 2.
 * updateGroupRoles then demotes that member, promotes the new owner, adjusts the current user's
 * own role and the group's creator, and saves the group. sendTransferMessage writes the message
 * afterwards. When someone else becomes owner, it rewrites a placeholder once their name is
 * resolved and posts a ToggleState if that group's chat is the open session.
 */
package com.pelnono.imbase.utils.im

import com.pelnono.base.App
import com.pelnono.base.ChatSession
import com.pelnono.base.extensions.toJson
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.im.extensions.getUniqueKey
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.extensions.MsgSendHelper
import com.pelnono.imbase.model.entity.ImSystemRemarkModel
import com.pelnono.imbase.model.entity.LinkUserInfo
import com.pelnono.imbase.utils.GroupCheckUtils
import com.pelnono.imbase.utils.RemarkConfigUtils
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.entity.GroupUser
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.imdb.db.table.User
import chat.state.ToggleState
import org.greenrobot.eventbus.EventBus

// 处理转移群聊
class TransferGroupUtil : BaseImSystemUtils() {

    /**
     * Holds the one shared TransferGroupUtil; callers use instance.
     */
    private object TransferGroupInstanceHolder {
        val util = TransferGroupUtil()
    }

    companion object {
        val instance: TransferGroupUtil = TransferGroupInstanceHolder.util
    }

    private fun sendTransferMessage(
        msg: Packet,
        newGroup: GroupTable,
        newAdminUserId: Long,
        isOffLine: Boolean,
    ) {
        // The row carries the packet's unique key, so the later update addresses this same row.
        val chatMsgTable = setChatMsgTableForGroupSystem(newGroup).apply {
            uniqueKey = msg.getUniqueKey()
            time = msg.ukTime
            remark = ImRemarkModel()
        }
        // When the current user is the new owner, the text is written immediately through getYou,
        // and it is inserted even when isOffLine is true.
        if (newAdminUserId == App.instance.getUserInfo.id) {
            chatMsgTable.also {
                it.message = getTransferGroupMsg(getYou())
                MsgSendHelper.insertMsg(it)
            }
            return
        }
        chatMsgTable.also {
            it.message = getSystemTemp()
            // Offline, the placeholder is not inserted, but the name lookup and update below still
            // run.
            if (!isOffLine) MsgSendHelper.insertMsg(it)
        }
        RemarkConfigUtils.instance.getUserShowName(newAdminUserId,
            object : CommonForDataCallBack<User> {
                override fun callBack(data: User?) { data!!
                    val links = arrayListOf(LinkUserInfo(data.id, data.showName))
                    val defaultReplace = constructionContentLast(data.showName)
                    val defaultNotReplace = constructionContentExtendLast(data.id)
                    val defaultMsg = getTransferGroupMsg(defaultReplace)
                    val defaultNotReplaceMsg = getTransferGroupMsg(defaultNotReplace)
                    val remark = toJson(
                        ImSystemRemarkModel(
                            0,
                            defaultNotReplaceMsg,
                            links,
                        ),
                    )
                    // defaultMsg carries the name-based text, while the remark keeps the id-based
                    // text with a link entry for the new owner.
                    chatTableUpdateFn(chatMsgTable.uniqueKey!!, defaultMsg, chatMsgTable, remark)
                    val session = ChatSession
                    // 当前正打开的就是这个群的会话
                    val isSelfGroup = session.savedId == newGroup.id && session.savedCode == 5
                    // The posted state has muted and enabled both false, and it is sent only from
                    // this callback, after the row update.
                    if (isSelfGroup) {
                        val state = ToggleState()
                        state.muted = false
                        state.enabled = false
                        EventBus.getDefault().post(state)
                    }
                }
            },
        )
    }

    private fun updateGroupRoles(
        users: ArrayList<GroupUser>,
        oldAdminUserId: Long,
        newAdminUserId: Long,
        newGroup: GroupTable,
    ) {
        // 角色: 0 普通成员, 2 群主
        users.forEach {
            // Both checks run for each member, so if the old and new owner ids are equal that
            // member ends with role 2.
            if (it.userId == oldAdminUserId) it.role = 0
            if (it.userId == newAdminUserId) {
                it.role = 2
                // Only the current user's own silence flag is cleared, and only when they are the
                // one becoming owner.
                if (it.userId == App.instance.getUserInfo.id && it.isKeepSilence) {
                    it.isKeepSilence = false
                }
            }
        }

        // newGroup.role is set to 2 when this user is the new owner and to 0 when this user was
        // the old owner. Otherwise it is left as it is.
        if (newAdminUserId == App.instance.getUserInfo.id) {
            newGroup.role = 2
        } else if (oldAdminUserId == App.instance.getUserInfo.id) {
            newGroup.role = 0
        }
        newGroup.imGroupUsers = users
        newGroup.creator = newAdminUserId
        // creator is set to the new owner before saving; this save happens before
        // sendTransferMessage runs.
        GroupCheckUtils.instance.updateGroup(newGroup)
    }

    fun handleTransfer(msg: Packet, imSend: ImSendMessage<Long>, offline: Boolean) {
        val groupId = imSend.contentId
        // A missing content becomes 0, which then matches no member unless one has id 0.
        val newAdminUserId = imSend.content ?: 0L
        // An unknown group is replaced by a fresh GroupTable carrying only the id, and
        // updateGroupRoles still saves it.
        val newGroup = ImDb.instance().groupDao().getGroupById(groupId) ?: GroupTable().apply {
            id = groupId
        }
        val users = newGroup.imGroupUsers
        // Example: users [5, 7, 9] with roles [0, 2, 0] and new owner 9 end with roles [0, 0, 2];
        // with no role-2 member, the old owner id passed on is 0.
        val oldAdmin = users.firstOrNull { it.role == 2 }
        updateGroupRoles(users, oldAdmin?.userId ?: 0L, newAdminUserId, newGroup)
        sendTransferMessage(msg, newGroup, newAdminUserId, offline)
    }
}
