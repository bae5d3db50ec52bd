/*
 * Turns an incoming group packet into a local system message saying who added whom.
 * handleGroupSystemMsg queues a GroupSystemMsgTask for the group and then calls sendGroupAddMsg.
 * That method first stores a placeholder row with the generic system text. Once the members' user
 * records are loaded, it builds two versions of the add text, one with quoted display names and
 * one with quoted "|id|" tokens. The row is then updated through chatTableUpdateFn with the name
 * text as the message and a JSON remark holding the id text and the linked users.
 */
package com.pelnono.imbase.utils.im

import android.annotation.SuppressLint
import com.pelnono.base.App
import com.pelnono.base.extensions.toJson
import com.pelnono.im.extensions.getUniqueKey
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.extensions.MsgSendHelper
import com.pelnono.imbase.model.entity.ImSystemRemarkModel
import com.pelnono.imbase.model.entity.LinkUserInfo
import com.pelnono.imbase.utils.RemarkConfigUtils
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.user.utils.UserCheckUtils
import unnamed.MainThreadScopes

class CreateGroupUtil : BaseImSystemUtils() {

    private object Holder {
        val instance = CreateGroupUtil()
    }

    companion object {

        val instance: CreateGroupUtil = Holder.instance
    }

    @SuppressLint("CheckResult")
    private fun sendGroupAddMsg(msg: Packet, imSend: ImSendMessage<GroupTable>, offline: Boolean) {
        val content = imSend.content
        // A missing operationId is treated as 0.
        val operationId: Long = imSend.operationId?:0
        val groupId = content?.id
        var inviterName = ""
        var memberName = ""

        var inviterExtend = ""
        var memberExtend = ""

        // With no group content or id, no row is written.
        if (groupId != null) {
            // The placeholder shows only the generic system text until the callback below replaces
            // it.
            val chatMsgTable = ChatMsgTable().apply {
                chatId = groupId
                chatType = 5
                uniqueKey = msg.getUniqueKey()
                remark = ImRemarkModel()
                time = msg.ukTime
                msgType = 101
                to = groupId
                message = getSystemTemp()
            }

            MsgSendHelper.markAsDelivered(chatMsgTable)
            // Offline packets are only marked delivered; the row is inserted only when online.
            if (!offline) {
                MsgSendHelper.insertMsg(chatMsgTable)
            }
            val memberInfos: ArrayList<LinkUserInfo> = arrayListOf()
            val tempList = arrayListOf<Long>()
            content?.imGroupUsers?.forEach {
                tempList.add(it.userId)
            }
            // The rest runs in the callback with the loaded users, which it reorders in place.
            UserCheckUtils.getInstance().loadUsers(tempList) { users ->
                var isOwnerInvite = -1
                val iterator = users.iterator()
                // Finds the current user's index so it can be moved to the front.
                for (i in iterator.withIndex()) {
                
                    if (i.value.id == App.instance.getUserInfo.id) {
                        isOwnerInvite = i.index
                        break
                    }
                }
                // 当前用户排在最前
                users.add(0, users.removeAt(isOwnerInvite))

                // Each user's showName is resolved through RemarkConfigUtils. The operator becomes
                // the inviter: shown as getYou() when it is the current user, otherwise quoted and
                // added to memberInfos.
                users.forEach {
                    it.showName = RemarkConfigUtils.getInstance().getShowName(it.id,it.uiShowName)

                    if (it.id == operationId) {
                        if (operationId == App.instance.getUserInfo.id) {
                            inviterName = getYou()
                            inviterExtend = getYou()
                        } else {
                            memberInfos.add(LinkUserInfo(it.id, it.showName))
                            inviterExtend= constructionContentExtendLast(it.id)
                            inviterName= constructionContentLast(it.showName)
                        }

                    }
                }
                // Members follow imGroupUsers order. The operator is skipped, the current user
                // becomes getYou() plus "、", and others are quoted and linked; each return@forEach
                // only moves to the next user.
                content?.imGroupUsers?.forEach {
                    users.forEach { e ->
                        if (e.id == it.userId) {
                            if (e.id == operationId) {
                                return@forEach
                            }
                            if (e.id == App.instance.getUserInfo.id) {
                                memberExtend= memberExtend + getYou() + "、"
                                memberName= memberName + getYou() + "、"
                                return@forEach
                            }
                            memberInfos.add(LinkUserInfo(e.id, e.showName))
                            memberExtend= memberExtend + constructionContentExtend(e.id)
                            memberName= memberName + constructionContent(e.showName)
                        }
                    }
                }

                // With getYou() shown as Y, operator Bob (id 9) and members Ann (id 4) and the
                // current user: the name text uses "Bob" and "Ann"、Y, and the id text uses "|9|"
                // and "|4|"、Y, each trimmed of its last separator.
                val groupMsg = getAddGroupMsg(inviterName, memberName)
                val groupMsgExtend = getAddGroupMsg(inviterExtend, memberExtend)
                val strings = ImSystemRemarkModel(0, groupMsgExtend!!, memberInfos)
                val json = strings.toJson()
                    // The id text travels as the JSON remark, while the name text becomes the
                    // visible message.
                    chatTableUpdateFn(chatMsgTable.uniqueKey!!, groupMsg!!, chatMsgTable, json)
            }
        }
    }


    /**
     * 处理群聊系统消息
     */
    fun handleGroupSystemMsg(msg: Packet, imSend: ImSendMessage<GroupTable>, offline: Boolean) {
        val content = imSend.content

        content?.apply {
            // The group task is queued before the add message is built; null content skips both.
            MainThreadScopes.runDeferredOnMain(GroupSystemMsgTask(this))

            sendGroupAddMsg(msg,imSend, offline)
        }
    }
}
