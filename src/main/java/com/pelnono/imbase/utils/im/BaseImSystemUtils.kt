/*
 * Builds the localized system-message texts for group events from string resources, plus helpers
 * that quote display names or user ids and end each one with a "、" separator. The get*Msg methods
 * that take a member list strip that last separator before formatting. chatTableUpdateFn hands
 * finished text to a task run later on the main thread, and setChatMsgTableForGroupSystem builds a
 * fresh message row from the server time. Subclasses such as CreateGroupUtil inherit these
 * helpers; the companion exposes one shared instance built through Holder.
 */
package com.pelnono.imbase.utils.im

import com.pelnono.base.App
import com.pelnono.base.ChatSession
import com.pelnono.imbase.R
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imdb.db.table.GroupTable
import unnamed.MainThreadScopes
import chat.state.ChatRefreshEvent
import org.greenrobot.eventbus.EventBus

open class BaseImSystemUtils {

    /**
     * The update is queued on the main thread, not applied here, so callers return before the row
     * changes; systemRemark defaults to an empty remark.
     */
    fun chatTableUpdateFn(it: String, message: String, chatMsgTable: ChatMsgTable,systemRemark: String = "") {
        MainThreadScopes.runDeferredOnMain(SystemMsgUpdateTask(it, message,systemRemark, chatMsgTable))
    }

    /**
     * For showName Ann the result is "Ann"、 with the quotes, so a sequence of calls can be
     * concatenated into a list.
     */
    fun constructionContent(showName: String): String = """"$showName"、"""

    /**
     * Same shape as constructionContent but with the id between bars, e.g. id 42 gives "|42|"、.
     */
    fun constructionContentExtend(id: Long): String = """"|$id|"、"""

    /**
     * The last-entry variant has no trailing separator, e.g. id 42 gives "|42|".
     */
    fun constructionContentExtendLast(id: Long): String = """"|$id|""""


    fun constructionContentLast(showName: String): String = """"$showName""""

    /**
     * An empty memberName selects the no-user tip and ignores inviterName.
     */
    fun getAddGroupMsg(inviterName: String, memberName: String): String? {
        return if (memberName.isEmpty()) {
            App.instance.baseContext.getString(R.string.invite_group_tip_no_user)
        } else {
            // Drops the final character, the trailing separator: "Ann"、"Bob"、 becomes "Ann"、"Bob".
            val endParam = memberName.substring(0, memberName.length - 1)
            App.instance.baseContext.getString(R.string.create_group_tip, inviterName, endParam)
        }
    }

    fun getBusinessCreate(): String = App.instance.baseContext.getString(R.string.business_create)


    fun getCancelationCancelTip(): String = App.instance.baseContext.getString(R.string.enterprise_cancellation_cancel_tip)

    fun getDisabledSendNoMsg(memberName: String): String? {
        // Empty input formats with an empty name rather than failing the substring.
        val endParam = if (memberName.isNotEmpty()) {
            memberName.substring(0, memberName.length - 1)
        } else {
            ""
        }
        return App.instance.baseContext.getString(R.string.group_member_disabled_send_no, endParam)
    }

    fun getDisabledSendYesMsg(memberName: String): String? {
        val endParam = if (memberName.isNotEmpty()) {
            memberName.substring(0, memberName.length - 1)
        } else {
            ""
        }
        return App.instance.baseContext.getString(R.string.group_member_disabled_send_yes, endParam)
    }

    fun getDismissStaff(userName: String): String = App.instance.baseContext.getString(R.string.dismiss_staff, userName)


    fun getGroupMemberDelMsg(showName: String): String {
        return App.instance.baseContext.getString(R.string.group_member_del, showName)

    }

    fun getInviteGroupCodeMsg(inviterName: String, memberName: String): String? {
        val endParam = if (memberName.isNotEmpty()) {
            memberName.substring(0, memberName.length - 1)
        } else {
            ""
        }
        // Note the argument order: members first, then the inviter, unlike getInviteGroupMsg.
        return App.instance.baseContext.getString(R.string.invite_group_qrcode, endParam, inviterName)

    }

    fun getInviteGroupMsg(inviterName: String, memberName: String): String? {
        val endParam = if (memberName.isNotEmpty()) {
            memberName.substring(0, memberName.length - 1)
        } else {
            ""
        }
        return App.instance.baseContext.getString(R.string.invite_group_tip, inviterName, endParam)
    }

    fun getRemoveUserMsg(showName: String): String {
        return App.instance.baseContext.getString(R.string.group_member_remove, showName)

    }

    fun getRemoveUserOutMsg(showName: String): String {
        return App.instance.baseContext.getString(R.string.group_member_remove_out, showName)

    }


    fun getSystemTemp(): String = App.instance.baseContext.getString(R.string.system_msg)

    fun getTransferGroupMsg(name: String): String {
        return App.instance.baseContext.getString(R.string.transfer_group_tip, name)

    }

    fun getYou(): String = App.instance.baseContext.getString(R.string.you)

    /**
     * True when the group's id equals ChatSession.savedId.
     */
    fun isChatting(groupTable: GroupTable): Boolean = ChatSession.savedId == groupTable.id

    /** The open chat screens are told to refresh (ChatRefreshEvent). */
    fun refreshChatBlock() {
        EventBus.getDefault().post(ChatRefreshEvent())
    }

    fun keepSilenceMsg(isKeep: Boolean): String {
        return if (isKeep) {
            // true selects the "send disabled open" tip, false the "close" tip.
            App.instance.baseContext.getString(R.string.tip_group_dis_send_open)
        } else {
            App.instance.baseContext.getString(R.string.tip_group_dis_send_close)
        }
    }

    /**
     * Uses the same chatType 5 and msgType 101 as the group add message, addressed to the group
     * itself.
     */
    fun setChatMsgTableForGroupSystem(groupTable: GroupTable): ChatMsgTable {
        val serverTime = App.instance.getServerTime()
        return ChatMsgTable().apply {
            chatId = groupTable.id
            chatType = 5
            msgType = 101
            to = chatId
            time = serverTime
            // The key joins group id and server time with no separator, e.g. id 7 and time 1700
            // give "71700".
            uniqueKey = "${groupTable.id}$serverTime"
        }
    }


    fun upGroupNameMsg(oldName: String, name: String): String {
        return App.instance.baseContext.getString(R.string.group_name_up, oldName, name)

    }


    companion object {
        val instance: BaseImSystemUtils = Holder.instance
    }

    /**
     * CreateGroupUtil declares its own Holder, so its instance is separate from this one.
     */
    private object Holder {
        val instance = BaseImSystemUtils()
    }

}
