/*
 * Handles the flow carbon-copy notice by passing the packet and its ApproveFlowModel body to the
 * shared base-class step with the fixed code 902.
 */
package com.pelnono.work.utils.miniapp

import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.work.model.entity.ApproveFlowModel

/**
 * @description 审批抄送 流程抄送 902
 */
class ApproveCcFlowUtil : BaseMiniappManagerUtils() {
    private object Singleton {
        val holder = ApproveCcFlowUtil()
    }

    companion object {
        val instance = Singleton.holder
    }

    /**
     * The body must be present or !! throws; offline is forwarded as received.
     */
    fun update(msg: Packet, imSend: ImSendMessage<ApproveFlowModel>, offline: Boolean) {
        imSend.content!!.run {
            getUserAndSetMsgFn(msg, imSend, this, 902, offline)
        }
    }
}
