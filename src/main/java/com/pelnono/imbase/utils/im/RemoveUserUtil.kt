/*
 * Applies a member-removal event to the local group and writes one system message per removed
 * user. handleRemoveUser takes the stored group, falling back to the group carried in the event.
 * It filters out every id in the event's userList, recounts the members and saves the group. When
 * the current user performed the removal, each row starts as a placeholder and upMsgFn fills in
 * the name. Otherwise removeMsgFn handles each id and writes a direct message when the current
 * user is the one removed. The offline flag suppresses the operator branch's inserts and the
 * EventBus post.
 */
package com.pelnono.imbase.utils.im

import com.pelnono.base.App
import com.pelnono.base.extensions.toJson
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.im.extensions.getUniqueKey
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.extensions.MsgSendHelper
import com.pelnono.imbase.model.entity.ImGroupInviteUserContent
import com.pelnono.imbase.model.entity.ImSystemRemarkModel
import com.pelnono.imbase.model.entity.LinkUserInfo
import com.pelnono.imbase.utils.GroupCheckUtils
import com.pelnono.imbase.utils.GroupUtils
import com.pelnono.imbase.utils.RemarkConfigUtils
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.entity.GroupUser
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.imdb.db.table.User
import chat.state.GroupIdHolder
import org.greenrobot.eventbus.EventBus

// 处理移除群聊
class RemoveUserUtil : BaseImSystemUtils() {

    /**
     * Holds the one shared RemoveUserUtil; callers use instance.
     */
    private object RemoveUserInstanceHolder {
        val util = RemoveUserUtil()
    }

    companion object {
        val instance: RemoveUserUtil = RemoveUserInstanceHolder.util
    }

    /**
     * newGroup is the copy saved later, so the type set here persists only because
     * handleRemoveUser calls updateGroup after this method; groupInfo only supplies fields for the
     * message row.
     */
    private fun removeMsgFn(
        msg: Packet,
        userId: Long,
        newGroup: GroupTable,
        groupInfo: GroupTable,
    ) {
        if (userId == App.instance.getUserInfo.id) {
            // 被移除人是我自己
            newGroup.type = 5
            GroupUtils.instance.onRemovedFromGroup()
            // 发送消息
            val chatMsgTable = setChatMsgTableForGroupSystem(groupInfo).apply {
                uniqueKey = msg.getUniqueKey()
                remark = ImRemarkModel()
                time = msg.ukTime
            }.also { table ->
                table.message = getRemoveUserOutMsg(getYou())
                MsgSendHelper.insertMsg(table)
            }
        } else {
            val chatMsgTable = setChatMsgTableForGroupSystem(groupInfo).apply {
                uniqueKey = msg.getUniqueKey()
                remark = ImRemarkModel()
                time = msg.ukTime
            }
            chatMsgTable.also {
                // Placeholder text is inserted first; the callback below rewrites this row once
                // the removed user's name is known.
                it.message = getSystemTemp()
                MsgSendHelper.insertMsg(it)
            }
            RemarkConfigUtils.instance.getUserShowName(userId,
                object : CommonForDataCallBack<User> {
                    override fun callBack(data: User?) { data!!
                        chatMsgTable.uniqueKey?.let { key ->
                            val defaultMsg = getRemoveUserOutMsg(constructionContentExtendLast(data.id))
                            val links = arrayListOf(LinkUserInfo(data.id, data.showName))
                            // The visible text uses showName, while the JSON remark stores the
                            // id-based variant from constructionContentExtendLast plus a link
                            // entry for that user.
                            chatTableUpdateFn(
                                key,
                                getRemoveUserOutMsg(data.showName),
                                chatMsgTable,
                                toJson(
                                    ImSystemRemarkModel(
                                        0,
                                        defaultMsg,
                                        links,
                                    ),
                                ),
                            )
                        }
                    }
                },
            )
        }
    }

    /**
     * Fills an already built row for a user removed by the current user. Unlike removeMsgFn it
     * uses getRemoveUserMsg, putting the name-based text in the message and the id-based text in
     * the remark.
     */
    private fun upMsgFn(
        chatMsgTable: ChatMsgTable,
        userId: Long,
    ) {
        RemarkConfigUtils.instance.getUserShowName(userId,
            object : CommonForDataCallBack<User> {
                override fun callBack(data: User?) { data!!
                    // A row without a unique key is left untouched, because the update is
                    // addressed by that key.
                    chatMsgTable.uniqueKey?.let { key ->
                        val defaultReplace =
                            getRemoveUserMsg(constructionContentLast(data.showName))
                        val defaultNotReplace =
                            getRemoveUserMsg(constructionContentExtendLast(data.id))
                        val links = arrayListOf(LinkUserInfo(data.id, data.showName))
                        chatTableUpdateFn(
                            key,
                            defaultReplace,
                            chatMsgTable,
                            toJson(
                                ImSystemRemarkModel(
                                    0,
                                    defaultNotReplace,
                                    links,
                                ),
                            ),
                        )
                    }
                }
            },
        )
    }

    fun handleRemoveUser(msg: Packet, imSend: ImSendMessage<ImGroupInviteUserContent>, offline: Boolean) {
        val link = imSend.content
        val newGroupInfo = imSend.content?.groupInfo
        val operatorId = imSend.operationId
        if (newGroupInfo != null) {
            // The stored group is preferred so its local fields are kept; the group in the event
            // is used only when nothing is stored.
            val tempGroup = ImDb.instance().groupDao().getGroupById(newGroupInfo.id) ?: newGroupInfo
            val users = tempGroup.imGroupUsers
            // A missing userList means nobody is removed, so the member list is rewritten
            // unchanged.
            val selectedUserIds = link?.userList ?: arrayListOf()
            // Example: members [1, 2, 3] and userList [2, 3] give [1], so total becomes 1; ids not
            // in the group are simply ignored.
            val reduceUsers = arrayListOf<GroupUser>().apply {
                users.forEach {
                    val userId = it.userId
                    if (!selectedUserIds.contains(userId)) {
                        this.add(it)
                    }
                }
            }
            tempGroup.imGroupUsers = reduceUsers
            tempGroup.total = tempGroup.imGroupUsers.size
            val selfId = App.instance.getUserInfo.id
            if (operatorId != null && operatorId == selfId) {
                // 我自己作为操作者, 用消息中的信息输出各种内容
                selectedUserIds.forEach {
                    // Each row here is built from the event's group, not the stored one, and every
                    // row takes the same unique key from the packet.
                    val chatMsgTable = setChatMsgTableForGroupSystem(newGroupInfo).apply {
                        uniqueKey = msg.getUniqueKey()
                        remark = ImRemarkModel()
                        time = msg.ukTime
                    }
                    chatMsgTable.also {
                        it.message = getSystemTemp()
                        // When offline the placeholder is not inserted, yet upMsgFn still runs for
                        // this row.
                        if (!offline) MsgSendHelper.insertMsg(it)
                    }.also { table ->
                        upMsgFn(table, it)
                    }
                }
            } else {
                // The removal was done by someone else here, so any id may be the current user,
                // which removeMsgFn detects.
                selectedUserIds.forEach { userId ->
                    removeMsgFn(msg, userId, tempGroup, newGroupInfo)
                }
            }
            // Saving comes after the message loop so a type set on tempGroup by removeMsgFn is
            // included; the GroupIdHolder event is posted from the completion callback, and only
            // when online.
            GroupCheckUtils.instance.updateGroup(tempGroup) {
                if (!offline) {
                    EventBus.getDefault().post(GroupIdHolder(tempGroup.id))
                }
            }
        }
    }
}
