/*
 * Removes staff from an enterprise in three independent steps. First it inserts a system chat
 * message naming the removed users. Next it drops them from the enterprise's personnel list and
 * hands the trimmed table to BusinessUtil.upPersonnels. Finally it marks each removed user with
 * status -1, saves them and posts a ChatIdHolder event. All steps run inside the initEnterprise
 * callback, and the enterprise it supplies replaces the table argument when non-null.
 * @Synchronized serializes calls to update on the shared instance.
 */
package com.pelnono.work.utils.im

import com.pelnono.imbase.extensions.MsgSendHelper
import com.pelnono.im.model.ImSendMessage
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.model.entity.EnterpriseUserOutBean
import com.pelnono.work.utils.BusinessUtil
import app.room.ChatIdHolder
import org.greenrobot.eventbus.EventBus

class EnterpriseDismissStaffUtil : BaseManagerUtils() {

    companion object {
        val instance: EnterpriseDismissStaffUtil = Singleton.holder
    }

    private object Singleton {
        val holder = EnterpriseDismissStaffUtil()
    }

    @Synchronized
    fun update(msgTime: Long, table: EnterpriseTable, imSend: ImSendMessage<EnterpriseUserOutBean>) {
        // Kept in a var so the callback can swap in the enterprise from initEnterprise.
        var enterpriseTable = table
        val enterpriseId = imSend.operationId ?: 0L
        // No content means nothing is done at all.
        val content = imSend.content ?: return
        val userIds = content.userIds
        // A null enterprise from initEnterprise leaves the passed table in use for the removal and
        // persistence below.
        initEnterprise { enterprise ->
            enterprise?.also { enterpriseTable = it }
            //推送消息
            UserCheckUtils.instance.joinNickNames(0, StringBuilder(), userIds, "、") { nickNames ->
                UserCheckUtils.instance.loadUserOrDefault(enterpriseId) { _ ->
                    val remarkEnd = getDismissStaff(nickNames.orEmpty())
                    // A null nickname list becomes an empty string, and the same text serves as
                    // both the message body and the remark.
                    val remark = ImRemarkModel().also { it.realMessage = remarkEnd }
                    ChatMsgTable().also {
                        it.time = msgTime
                        it.message = remarkEnd
                        it.type = 1
                        it.isFire = false
                        it.to = enterpriseId
                        it.chatType = 2
                        it.chatId = enterpriseId
                        it.msgType = 101
                        it.remark = remark
                        it.type = 1
                        it.msgStatus = 2
                        MsgSendHelper.insertMsg(it)
                    }
                }
            }
            //删除员工
            enterpriseTable.personnels.iterator().let {
                // Removing through the iterator is what allows entries to be deleted while the
                // list is being traversed.
                while (it.hasNext()) {
                    val next = it.next()
                    // Every personnel entry whose userId appears in content.userIds is dropped,
                    // including duplicates.
                    if (userIds.contains(next.userId)) {
                        it.remove()
                    }
                }
            }
            // Runs after the loop, so it receives the list with the removed users already gone.
            BusinessUtil.instance.upPersonnels(content, enterpriseTable)
            //修改用户状态
            UserCheckUtils.instance.loadUsers(userIds) {
                // Each loaded user is set to status -1 and saved. The ChatIdHolder event for that
                // user is posted only from the save callback.
                it.forEach { user ->
                    user.status = -1
                    UserCheckUtils.instance.saveUser(user) {
                        EventBus.getDefault().post(ChatIdHolder(user.id))
                    }
                }
            }
        }
    }
}
