/*
 * Handles the copied-approval-finished notice by sending the packet and its ApproveFlowModel body
 * to the shared base-class step under code 909.
 */
package com.pelnono.work.utils.miniapp

import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.work.model.entity.ApproveFlowModel

/**
 * @description 抄送审批完成 909
 */
class ApproveFinishUtil : BaseMiniappManagerUtils() {
    private object Singleton {
        val holder = ApproveFinishUtil()
    }

    companion object {
        val instance = Singleton.holder
    }

    /**
     * Requires a non-null body, since !! throws otherwise; offline is forwarded unchanged.
     */
    fun update(msg: Packet, imSend: ImSendMessage<ApproveFlowModel>, offline: Boolean) {
        imSend.content!!.run {
            getUserAndSetMsgFn(msg, imSend, this, 909, offline)
        }
    }
}
