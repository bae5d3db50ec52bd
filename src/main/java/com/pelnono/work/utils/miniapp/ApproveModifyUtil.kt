/*
 * Handles the approval-modified notice by handing the packet and its ApproveFlowModel body to the
 * shared base-class step with the fixed code 907.
 */
package com.pelnono.work.utils.miniapp

import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.work.model.entity.ApproveFlowModel

/**
 * @description 审批修改 907
 */
class ApproveModifyUtil : BaseMiniappManagerUtils() {
    private object Singleton {
        val holder = ApproveModifyUtil()
    }

    companion object {
        val instance = Singleton.holder
    }

    /**
     * A packet with no body throws at !!; offline is forwarded as given.
     */
    fun update(msg: Packet, imSend: ImSendMessage<ApproveFlowModel>, offline: Boolean) {
        imSend.content!!.run {
            getUserAndSetMsgFn(msg, imSend, this, 907, offline)
        }
    }
}
