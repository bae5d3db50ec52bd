/*
 * Handles the approval-returned notice by passing the packet and its ApproveFlowModel body to the
 * shared base-class step under the fixed code 906.
 */
package com.pelnono.work.utils.miniapp

import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.work.model.entity.ApproveFlowModel

/**
 * @description 审批退回通知 906
 */
class ApproveBackToUtil : BaseMiniappManagerUtils() {
    private object Singleton {
        val holder = ApproveBackToUtil()
    }

    companion object {
        val instance = Singleton.holder
    }

    /**
     * The body must be non-null or !! throws; offline is forwarded unchanged.
     */
    fun update(p: Packet, imSend: ImSendMessage<ApproveFlowModel>, offline: Boolean) {
        imSend.content!!.run {
            getUserAndSetMsgFn(p, imSend, this, 906, offline)
        }
    }
}
