/*
 * Builds a single msgType 4 message from the remark and passes it, with the contact list, to
 * ChatMsgAssembleUtils.forwardMsg.
 */
package com.pelnono.imbase.utils

import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.user.model.ContactEntity

/** Sends an uploaded QR image (the remark's fileId) as an image message to each chosen contact. */
class MsgSendUtil private constructor() {

    fun sendFileMessage(targets: List<*>, remark: ImRemarkModel) {
        val msg = ChatMsgTable().also {
            it.msgType = 4
            it.message = remark.fileName
            it.remark = remark
        }
        // Any target that is not a ContactEntity is dropped here, so a list of other types reaches
        // forwardMsg empty.
        ChatMsgAssembleUtils.instance.forwardMsg(targets.filterIsInstance<ContactEntity>(), msg)
    }

    fun sendFileToTargets(targets: List<ContactEntity>, remark: ImRemarkModel) = sendFileMessage(targets, remark)

    companion object {
        @get:JvmName("instanceHolder")
        val instance by lazy { MsgSendUtil() }

        @JvmStatic
        fun getInstance(): MsgSendUtil = instance
    }
}
