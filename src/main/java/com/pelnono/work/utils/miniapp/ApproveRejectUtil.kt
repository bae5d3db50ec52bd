/*
 * Handles the approval-rejected notice by passing the packet and its ApproveFlowModel body to the
 * shared base-class step under the fixed code 904.
 */
package com.pelnono.work.utils.miniapp

import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.work.model.entity.ApproveFlowModel

/**
 * @description 审批驳回 904
 */
class ApproveRejectUtil : BaseMiniappManagerUtils() {
    private object Singleton {
        val holder = ApproveRejectUtil()
    }

    companion object {
        val instance = Singleton.holder
    }

    /**
     * The body must be present, since !! throws otherwise; offline passes through unchanged.
     */
    fun update(msg: Packet, imSend: ImSendMessage<ApproveFlowModel>, offline: Boolean) {
        imSend.content!!.run {
            getUserAndSetMsgFn(msg, imSend, this, 904, offline)
        }
    }
}
