/*
 * Dispatches permission packets on permissionType. For 801 it stores the address-book permissions
 * and then posts a PermissionChangeEvent. For 1001 it delegates to internalLinePermission, which
 * acts only when handleType is 1. In that case it inserts a system message into the conversation
 * with the operating id, addressed to the current user. Any other type or handleType is ignored.
 */
package com.pelnono.work.utils.im

import android.util.Log
import com.pelnono.base.App
import com.pelnono.base.extensions.toJson
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.extensions.MsgSendHelper
import com.pelnono.imbase.utils.im.BaseImSystemUtils
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.user.model.auth.AppPermissionEntity
import com.pelnono.user.utils.AddressBookPermissionUtils
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.work.R
import event.PermissionChangeEvent
import org.greenrobot.eventbus.EventBus

class EnterprisePermissionUtils : BaseImSystemUtils() {

    companion object {
        val instance: EnterprisePermissionUtils = Singleton.holder
    }

    private object Singleton {
        val holder = EnterprisePermissionUtils()
    }

    private fun internalLinePermission(imSend: ImSendMessage<AppPermissionEntity>, permission: AppPermissionEntity, msg: Packet) {
        // Only handleType 1 produces a message; every other value is silently dropped.
        when (permission.handleType) {
            1 -> {
                val operationId = imSend.operationId ?: 0L
                // The current user and the packet values are read before the asynchronous load, so
                // the callback uses these captured values.
                val getUserInfo = App.instance.getUserInfo
                val time = msg.ukTime
                val contentId = imSend.contentId
                UserCheckUtils.instance.loadUserFromAllSources(operationId) { user ->
                    ChatMsgTable().also {
                        it.chatId = operationId
                        it.from = operationId
                        it.to = getUserInfo.id
                        it.type = 1
                        it.chatType = 2
                        it.time = time
                        // The key is the operation id directly followed by the time; for example,
                        // id 42 and time 1700 give "421700".
                        it.uniqueKey = "${operationId}${it.time}"
                        it.msgStatus = 2
                        // The remark carries contentId as text; a null contentId is written as the
                        // string "null".
                        ImRemarkModel().also { remark ->
                            remark.publicObjectString = "$contentId"
                        }.let { remark -> it.remark = remark }
                        it.msgType = 527
                        // The message body is a fixed resource string, and the specific content is
                        // identified only through the remark.
                        it.message = App.instance.baseContext.getString(R.string.internal_line_manage_message)
                        Log.d("chatMsgTable", it.toJson())
                        MsgSendHelper.insertMsg(it)
                    }
                }
            }
        }
    }

    fun handler(msg: Packet, imSend: ImSendMessage<AppPermissionEntity>) {
        // A packet without content is ignored.
        imSend.content?.let { permission ->
            when (permission.permissionType) {
                801 -> {
                    // Permissions are stored before the event is posted, so listeners reacting to
                    // the event can read the new values.
                    AddressBookPermissionUtils.instance.setPermissions(permission)
                    EventBus.getDefault().post(PermissionChangeEvent())
                }
                1001 -> {
                    internalLinePermission(imSend, permission, msg)
                }
            }
        }
    }
}
