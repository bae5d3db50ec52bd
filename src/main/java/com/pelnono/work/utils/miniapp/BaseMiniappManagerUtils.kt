/*
 * Builds system chat messages for enterprise approval events and stores them in the local message
 * table. getUserAndSetMsgFn picks the user or users that the approval type needs and loads them
 * through UserCheckUtils callbacks. It then formats a localized text and passes it to setMsgFn.
 * setMsgFn packs the approval details into an ImRemarkModel and calls setSystemMsgFn with message
 * type 421. setSystemMsgFn inserts a ChatMsgTable row keyed by the packet's unique key and time,
 * inside the callback of a user lookup for systemId.
 */
package com.pelnono.work.utils.miniapp

import app.logging.Logger
import com.pelnono.base.App
import com.pelnono.imbase.extensions.MsgSendHelper
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.utils.im.BaseImSystemUtils
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imdb.db.table.User
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.work.R
import com.pelnono.work.model.entity.ApproveFlowModel

/**
 * 企业应用  消息发送工具
 */
open class BaseMiniappManagerUtils : BaseImSystemUtils() {
    companion object {
        val instance: BaseMiniappManagerUtils
            get() = Singleton.holder
    }

    private object Singleton {
        val holder = BaseMiniappManagerUtils()
    }

    /**
     * 获取审批消息
     */
    private fun getApproveTypeMsg(approveType: Int, user: User, data: ApproveFlowModel): String = when (approveType) {
        // Types 901 to 903 fill the user's display name and the approval title into their
        // templates. Types 904, 906 and 909 use fixed texts, and any other type yields an empty
        // string.
        901 -> {
            App.instance.getString(R.string.approve_flow_content_text, user.uiShowName, data.title)
        }

        902 -> {
            App.instance.getString(R.string.approve_cc_flow_content_text, user.uiShowName, data.title)
        }

        903 -> {
            App.instance.getString(R.string.approve_bcc_flow_content_text, user.uiShowName, data.title)
        }

        904 -> {
            App.instance.getString(R.string.approve_flow_reject_content_text)
        }

        906 -> {
            App.instance.getString(R.string.approve_flow_back_content_text)
        }

        909 -> {
            App.instance.getString(R.string.approve_flow_finish_content_text)
        }

        else -> {
            ""
        }
    }


    /**
     * imSend.operationId, or 0, is used only when operationUserId is exactly 0. The resulting id
     * is the operator looked up for 907, 908 and 910 and also the chat id of the stored row.
     */
    protected fun getUserAndSetMsgFn(p: Packet, imSend: ImSendMessage<ApproveFlowModel>, data: ApproveFlowModel, approveType: Int, offline: Boolean) {
        var operationId = data.operationUserId
        if (operationId == 0L) {
            operationId = imSend.operationId ?: 0L
        }
        when (approveType) {
            906 -> {
                UserCheckUtils.instance.loadUserOrDefault(data.userId) { user: User ->
                    var name = user.uiShowName
                    // Shows the localized "you" instead of the name when the approval's user is
                    // the logged-in user.
                    if (user.id == App.instance.getUserInfo.id) {
                        name = App.instance.getString(R.string.you)
                    }
                    val message = App.instance.getString(R.string.approve_flow_back_content_text, name)
                    setMsgFn(p, data, approveType, operationId, message)
                }
            }

            907 -> {
                // Type 907 needs two names, so the target user is loaded inside the operator's
                // callback, and the row is written only after both lookups have called back.
                UserCheckUtils.instance.loadUserOrDefault(operationId) { operator ->
                    val operatorName = operator.uiShowName
                    UserCheckUtils.instance.loadUserOrDefault(data.userId) { user ->
                        val message = App.instance.getString(R.string.approve_flow_modify_content_text, operatorName,
                            user.uiShowName)
                        setMsgFn(p, data, approveType, operationId, message)
                    }
                }
            }

            908 -> {
                UserCheckUtils.instance.loadUserOrDefault(operationId) { user ->
                    var name = user.uiShowName
                    if (user.id == App.instance.getUserInfo.id) {
                        name = App.instance.getString(R.string.you)
                    }
                    val message = App.instance.getString(R.string.approve_flow_revoke_content_text, name)
                    setMsgFn(p, data, approveType, operationId, message)
                }
            }

            // Type 910 names both the operator and the target user, and the target becomes "you"
            // when it is the logged-in user.
            910 -> {
                UserCheckUtils.instance.loadUserOrDefault(operationId) { operator: User ->
                    val operatorName = operator.uiShowName
                    UserCheckUtils.instance.loadUserOrDefault(data.userId) { user ->
                        var name = user.uiShowName
                        if (user.id == App.instance.getUserInfo.id) {
                            name = App.instance.getString(R.string.you)
                        }
                        val message = App.instance.getString(R.string.approve_flow_invalid_content_text,
                            operatorName, name)
                        setMsgFn(p, data, approveType, operationId, message)
                    }
                }
            }

            else -> {
                // Any other type goes through getApproveTypeMsg, so an unknown type still stores a
                // row, just with an empty message.
                UserCheckUtils.instance.loadUserOrDefault(data.userId) { user: User ->
                    val message = getApproveTypeMsg(approveType, user, data)
                    setMsgFn(p, data, approveType, operationId, message)
                }
            }

        }
    }

    internal fun setMsgFn(p: Packet, data: ApproveFlowModel, approveType: Int, operationId: Long, message: String) {
        Logger.logWtf(":::::::审批通知")
        // publicOperatorId takes data.operationUserId even when operationId fell back to the
        // packet's value.
        val systemMsg = ImRemarkModel().apply {
            publicObjectId = data.userId
            publicTitle = data.title.toString()
            publicObjectString = data.id.toString()
            publicOperatorId = data.operationUserId //操作人id
            publicType = approveType
        }
        setSystemMsgFn(p, message, message, 421, operationId, systemMsg)
    }

    /**
     * Ignores imSend and offline and attaches an empty remark, and subclasses may override it to
     * use them.
     */
    protected open fun setSystemMsgByEnterprise(p: Packet, imSend: ImSendMessage<ApproveFlowModel>, content: String, realMessage: String, msgType: Int, systemId: Long, offline: Boolean) {
        setSystemMsgFn(p, content, realMessage, msgType, systemId, ImRemarkModel())
    }

    fun setSystemMsgFn(p: Packet, content: String, realMessage: String, msgType: Int, systemId: Long, imRemarkModel: ImRemarkModel) {
        // Time and unique key are read from the packet before the lookup, so the callback uses
        // these captured values.
        val ukTime = p.ukTime
        val uniqueKey = p.uk.toString()
        // Writes into the caller's remark model, which the row then references.
        imRemarkModel.realMessage = realMessage
        // The loaded user is not used. The row is inserted only if loadUserOrDefault invokes the
        // callback, with to and chatId both set to systemId.
        UserCheckUtils.instance.loadUserOrDefault(systemId) {
            val table = ChatMsgTable()
            table.time = ukTime
            table.message = content
            table.type = 1
            table.isFire = false
            table.to = systemId
            table.chatType = 2
            table.chatId = systemId
            table.uniqueKey = uniqueKey
            table.msgType = msgType
            table.remark = imRemarkModel
            table.msgStatus = 2
            MsgSendHelper.insertMsg(table)
        }
    }
}
