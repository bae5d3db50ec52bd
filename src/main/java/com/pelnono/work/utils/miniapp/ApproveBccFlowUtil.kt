/*
 * Handles an approval copy notice by handing the packet and its ApproveFlowModel body to the
 * shared base-class step under the fixed code 903.
 */
package com.pelnono.work.utils.miniapp

import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.work.model.entity.ApproveFlowModel

/**
 * @description 审批抄送
 */
class ApproveBccFlowUtil : BaseMiniappManagerUtils() {
    private object Singleton {
        val holder = ApproveBccFlowUtil()
    }

    companion object {
        val instance = Singleton.holder
    }

    /**
     * A packet without a body throws at !!; offline is passed through as given.
     */
    fun update(p: Packet, imSend: ImSendMessage<ApproveFlowModel>, offline: Boolean) {
        imSend.content!!.run {
            getUserAndSetMsgFn(p, imSend, this, 903, offline)
        }
    }
}
