/*
 * Handles a packet in which a member invites users into a group, updating the group locally and
 * writing a system message about the invite. handleInvite merges the invited ids into the group's
 * member list, inserts a system ChatMsgTable, stores the group's encryption key through
 * CipherUtils and hands the updated group to GroupCheckUtils, whose callback posts a GroupIdHolder
 * event. It then fetches display names for the inviter and the invitees. On the main thread,
 * buildInviterText and buildMemberText fill a shared linkUserInfos list and build a display text
 * and a linked text, which go to chatTableUpdateFn with the row's uniqueKey. There is no offline
 * flag, so once groupInfo is present the row is always inserted and the event always posted.
 */
package com.pelnono.imbase.utils.im

import android.annotation.SuppressLint
import com.pelnono.base.extensions.toJson
import com.pelnono.im.db.entity.CipherTable
import com.pelnono.im.extensions.getUniqueKey
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.im.utils.CipherUtils
import com.pelnono.imbase.extensions.MsgSendHelper
import com.pelnono.imbase.model.entity.ImGroupInviteUserContent
import com.pelnono.imbase.model.entity.ImSystemRemarkModel
import com.pelnono.imbase.model.entity.LinkUserInfo
import com.pelnono.imbase.utils.GroupCheckUtils
import com.pelnono.imbase.utils.RemarkConfigUtils
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.entity.GroupUser
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.imdb.db.table.User
import chat.state.GroupIdHolder
import org.greenrobot.eventbus.EventBus
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.pelnono.base.App

@Suppress("LocalVariableName")
class InviteUserUtil : BaseImSystemUtils() {
    /**
     * Holds the single shared instance, which is reached through the companion's instance.
     */
    private object InstanceHolder {
        val instance = InviteUserUtil()
    }

    companion object {
        val instance: InviteUserUtil = InstanceHolder.instance
    }

    /**
     * 邀请成员加入群聊，生成群系统消息
     */
    @SuppressLint("CheckResult")
    fun handleInvite(msg: Packet, imSend: ImSendMessage<ImGroupInviteUserContent>) {
        val group = imSend.content
        val operationId = imSend.content?.inviteUser
        val groupInfo = imSend.content?.groupInfo
        // Without groupInfo in the packet, the whole method does nothing.
        groupInfo?.let { srcGroupInfo ->
            //更新user信息
            val groupTable = ImDb.instance().groupDao().getGroupById(srcGroupInfo.id) ?: srcGroupInfo
            groupTable.type = 0

            val groupUsers = groupTable.imGroupUsers
            val newUsers = java.util.ArrayList<GroupUser>()
            // Only ids missing from groupUsers are added, and total is then recomputed from the
            // merged list. For example, with members {1, 2} and invited [2, 3], one GroupUser for
            // 3 is appended and total becomes 3.
            addNewGroupUsers(group?.userList, groupUsers, newUsers, srcGroupInfo)
            groupUsers.addAll(newUsers)
            groupTable.imGroupUsers = groupUsers
            groupTable.total = groupTable.imGroupUsers.size

            //保存系统消息
            val chatMsgTable = setChatMsgTableForGroupSystem(srcGroupInfo).apply {
                uniqueKey = msg.getUniqueKey()
                type = 1
                remark = ImRemarkModel()
                time = msg.ukTime
                message = getSystemTemp()
                msgStatus = 2
            }

            // The row is inserted with getSystemTemp() as its text before any names are known;
            // chatTableUpdateFn later receives the final wording.
            MsgSendHelper.insertMsg(chatMsgTable)

            var inviterName = ""
            var members = ""
            var inviterName2 = ""
            var members2 = ""

            val userIds = ArrayList<Long>()
            val linkUserInfos = arrayListOf<LinkUserInfo>()
            // operationId!! throws when inviteUser is null, and by that point the row above has
            // already been inserted.
            userIds.add(operationId!!)
            group?.userList?.forEach { uid ->
                userIds.add(uid.toLong())
            }

            //添加密钥
            val cipherTables = CipherTable().apply {
                // The stored key is the packet's encryKey for this group id, not the local row's.
                chatId = srcGroupInfo.id
                encryKey = srcGroupInfo.encryKey
            }
            CipherUtils.instance().add(cipherTables)
            // Within this method, the merged member list and total leave only through checkGroup;
            // no separate DAO save is made here.
            GroupCheckUtils.instance.checkGroup(groupTable) {
                EventBus.getDefault().post(GroupIdHolder(groupTable.id))
            }
            //获取用户信息
            RemarkConfigUtils.instance.getUserShowNameByApi(userIds)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe { userInfos ->
                        //构造系统消息
                        val inviterPair = buildInviterText(userInfos, operationId, inviterName, linkUserInfos, inviterName2)
                        // In both builders first is the linked text and second is the display
                        // text, so these assignments cross over.
                        inviterName2 = inviterPair.first
                        inviterName = inviterPair.second

                        val memberPair = buildMemberText(group, userInfos, members, linkUserInfos, members2)
                        members2 = memberPair.first
                        members = memberPair.second

                        //显示文本
                        val inviterMsg = getInviteGroupMsg(inviterName, members)
                        //带用户链接的文本
                        val inviterMsgOther = getInviteGroupMsg(inviterName2, members2)

                        // The remark JSON carries the linked text plus every LinkUserInfo
                        // collected by both builders, with the inviter's entry first.
                        val newRemarkModel = ImSystemRemarkModel(0, inviterMsgOther!!, linkUserInfos).toJson()

                        chatTableUpdateFn(chatMsgTable.uniqueKey!!, inviterMsg!!, chatMsgTable, newRemarkModel)
                    }
        }
    }

    /**
     * Appends to newUsers a GroupUser bound to srcGroupInfo's id for each invited id not already
     * in groupUsers. canAdd turns true when the id is found, so only ids left false are added.
     * Because the check looks at groupUsers only, an id repeated in newUser yields one GroupUser
     * per repeat, and a null list adds nothing.
     */
    private fun addNewGroupUsers(newUser: java.util.ArrayList<Long>?, groupUsers: ArrayList<GroupUser>, newUsers: ArrayList<GroupUser>, srcGroupInfo: GroupTable) {
        newUser?.forEach { uid ->
            val uuId = uid.toLong()
            var canAdd = false
            groupUsers.forEach {
                if (it.userId == uuId)
                    canAdd = true
            }
            if (!canAdd) {
                GroupUser().apply {
                    userId = uuId
                    groupId = srcGroupInfo.id
                }.let { newUsers.add(it) }
            }
        }
    }


    /**
     * 构造被邀请成员的文字：first 为带用户链接的文本，second 为显示文本
     */
    private fun buildMemberText(content: ImGroupInviteUserContent?, userInfos: java.util.ArrayList<User>, members: String, linkUserInfos: ArrayList<LinkUserInfo>, members2: String): Pair<String, String> {
        var newMembers = members
        var newMembers2 = members2
        content?.let { inviteContent ->
            val users = inviteContent.userList
            // Output follows the order of userList, not of userInfos. Ids the API did not return
            // add nothing, and a user returned twice is appended twice.
            users?.forEach { userId ->
                val id = userId
                userInfos.forEach {
                    if (it.id == id) {
                        // The current user is written as getYou() plus "、" in both texts and gets
                        // no LinkUserInfo; every other user adds a link entry, their id to the
                        // linked text and their show name to the display text.
                        if (it.id == App.instance.getUserInfo.id) {
                            val finalContent = getYou() + "、"
                            newMembers2 += finalContent
                            newMembers += finalContent
                        } else {
                            linkUserInfos.add(LinkUserInfo(it.id, it.showName))
                            newMembers2 += constructionContentExtend(it.id)
                            newMembers += constructionContent(it.showName)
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
                    // Only an inviter other than the current user gets a LinkUserInfo, and the
                    // Last variants of the helpers are used for their name.
                    linkUserInfos.add(LinkUserInfo(user.id, user.showName))
                    newInviterName2 = constructionContentExtendLast(user.id)
                    newInviterName = constructionContentLast(user.showName)
                }
            }
        }
        return Pair(newInviterName2, newInviterName)
    }
}
