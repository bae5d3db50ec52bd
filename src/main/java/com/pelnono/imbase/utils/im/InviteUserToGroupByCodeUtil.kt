/*
 * Builds the group system message shown when users join a group through a member's QR-code share.
 * handleInviteByCode reads the group from the local database, falling back to the group carried in
 * the packet, and passes it to GroupCheckUtils. It then creates a system ChatMsgTable, inserts it
 * unless the packet is offline, and asks RemarkConfigUtils for the names of the sharer and the
 * invited users. When the names arrive on the main thread, buildInviterText and buildMemberText
 * fill a shared linkUserInfos list and build a display text and a linked text, which
 * chatTableUpdateFn receives with the row's uniqueKey.
 */
package com.pelnono.imbase.utils.im

import android.annotation.SuppressLint
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import com.pelnono.base.App
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.toJson
import com.pelnono.im.extensions.getUniqueKey
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.extensions.MsgSendHelper
import com.pelnono.imbase.model.entity.ImGroupSystemForQrcodeInviteContent
import com.pelnono.imbase.model.entity.ImSystemRemarkModel
import com.pelnono.imbase.model.entity.LinkUserInfo
import com.pelnono.imbase.utils.GroupCheckUtils
import com.pelnono.imbase.utils.RemarkConfigUtils
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imdb.db.table.User
import chat.state.GroupIdHolder
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 成员通过二维码邀请入群，生成群系统消息。
 */

@Suppress("LocalVariableName")
class InviteUserToGroupByCodeUtil : BaseImSystemUtils() {
    /**
     * Holds the single shared instance, which is reached through the companion's instance.
     */
    private object InstanceHolder {
        val instance = InviteUserToGroupByCodeUtil()
    }

    companion object {
        val instance: InviteUserToGroupByCodeUtil = InstanceHolder.instance
    }

    /**
     * 成员通过二维码加入群聊
     */
    @SuppressLint("CheckResult")
    fun handleInviteByCode(msg: Packet, imSend: ImSendMessage<ImGroupSystemForQrcodeInviteContent>, offline: Boolean) {
        // content and its groupInfo are both asserted non-null, so a packet without them throws
        // here before any database work.
        val group = imSend.content!!

        val groupId = group.groupInfo!!.id
        val operationId = group.sharerUser

        roomIoMain({
            //更新群信息
            val getNewTable = ImDb.instance().groupDao().getGroupById(groupId) ?: group.groupInfo!!
            // The local row is preferred over the packet's copy, and checkGroup's callback posts
            // GroupIdHolder only for packets that are not offline.
            GroupCheckUtils.instance.checkGroup(getNewTable) {
                if (!offline) {
                    EventBus.getDefault().post(GroupIdHolder(getNewTable.id))
                }
            }
            getNewTable
        }) {
            var inviterName = ""
            var members = ""
            var inviterName2 = ""
            var members2 = ""
            val linkUserInfos = arrayListOf<LinkUserInfo>()
            val userList = group.userList
            // The sharer id comes first, followed by every invited id; operationId!! throws if
            // sharerUser is null.
            val userIds = ArrayList<Long>().apply {
                add(operationId!!)
                addAll(userList)
            }

            //保存系统消息
            val chatMsgTable = ChatMsgTable().apply {
                chatId = groupId
                chatType = 5
                uniqueKey = msg.getUniqueKey()
                remark = ImRemarkModel()
                time = msg.ukTime
                msgType = 101
                to = chatId
                // The row starts with getSystemTemp() as its text, and the final wording is passed
                // to chatTableUpdateFn once the names have been fetched.
                message = getSystemTemp()
            }

            // Offline packets skip the insert, but the name lookup and chatTableUpdateFn below
            // still run for them.
            if (!offline) {
                MsgSendHelper.insertMsg(chatMsgTable)
            }

            //获取用户信息
            RemarkConfigUtils.instance.getUserShowNameByApi(userIds)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe { userInfos ->
                        val inviterPair = buildInviterText(userInfos, operationId, inviterName, linkUserInfos, inviterName2)
                        // In both builders first is the linked text and second is the display
                        // text, so these assignments cross over.
                        inviterName2 = inviterPair.first
                        inviterName = inviterPair.second

                        val memberPair = buildMemberText(group, userInfos, members, linkUserInfos, members2)
                        members2 = memberPair.first
                        members = memberPair.second

                        //显示文本
                        val inviterMsg = getInviteGroupCodeMsg(inviterName, members)
                        //带用户链接的文本
                        val inviterMsgOther = getInviteGroupCodeMsg(inviterName2, members2)

                        // The remark JSON carries the linked text plus every LinkUserInfo
                        // collected by both builders, with the inviter's entry first.
                        val newRemarkModel = ImSystemRemarkModel(0, inviterMsgOther!!, linkUserInfos).toJson()
                        chatTableUpdateFn(chatMsgTable.uniqueKey!!, inviterMsg!!, chatMsgTable, newRemarkModel)
                    }
        }
    }

    /**
     * 构造被邀请成员的文字：first 为带用户链接的文本，second 为显示文本
     */
    private fun buildMemberText(content: ImGroupSystemForQrcodeInviteContent?, userInfos: java.util.ArrayList<User>, members: String, linkUserInfos: ArrayList<LinkUserInfo>, members2: String): Pair<String, String> {
        var newMembers = members
        var newMembers2 = members2
        // Output follows the order of userList, not of userInfos. Ids the API did not return add
        // nothing, and a user returned twice is appended twice.
        content?.let { inviteContent ->
            val users = inviteContent.userList
            users?.forEach { userId ->
                val id = userId
                userInfos.forEach {
                    if (it.id == id) {
                        // The current user is written as getYou() plus "、" in both texts and gets
                        // no LinkUserInfo. For example, with userList [7, 9], current user 9 and
                        // user 7 named A, the display text is constructionContent(A) followed by
                        // getYou() and "、".
                        if (it.id == App.instance.getUserInfo.id) {
                            val finalContent = getYou() + "、"
                            newMembers2 += finalContent
                            newMembers += finalContent
                        } else {
                            linkUserInfos.add(LinkUserInfo(it.id, it.showName))
                            newMembers += constructionContent(it.showName)
                            newMembers2 += constructionContentExtend(it.id)
                        }
                    }
                }
            }
        }
        return Pair(newMembers2, newMembers)
    }

    /**
     * 构造邀请人的文字：first 为带用户链接的文本，second 为显示文本
     */
    private fun buildInviterText(userInfos: java.util.ArrayList<User>, operationId: Long?, inviterName: String, linkUserInfos: ArrayList<LinkUserInfo>, inviterName2: String): Pair<String, String> {
        var newInviterName = inviterName
        var newInviterName2 = inviterName2
        // Every user whose id equals operationId overwrites the result, so the last match wins.
        // With no match, both strings come back unchanged, which is empty as called above.
        userInfos.forEach { user ->
            val id1 = user.id
            if (operationId != null && id1 == operationId) {
                if (operationId == App.instance.getUserInfo.id) {
                    newInviterName = getYou()
                    newInviterName2 = getYou()
                } else {
                    // The inviter uses the Last variants of the construction helpers, unlike the
                    // members.
                    linkUserInfos.add(LinkUserInfo(user.id, user.showName))
                    newInviterName2 = constructionContentExtendLast(user.id)
                    newInviterName = constructionContentLast(user.showName)
                }
            }
        }
        return Pair(newInviterName2, newInviterName)
    }
}
