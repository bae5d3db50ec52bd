package com.pelnono.imbase.handle

import com.pelnono.im.handle.BaseSocketHandle
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.extensions.MsgSendHelper
import com.pelnono.imbase.utils.im.MapUtils

class ChatSocketHandle : BaseSocketHandle() {
    override fun businessHandle(msg: Packet): Boolean {
        // Converts the packet, stores it (a live location share's packet only when it starts the
        // share), and always reports the packet as handled.
        val packetToChatMsg = MsgSendHelper.packetToChatMsg(msg)
        if (packetToChatMsg.msgType == 12 && !MapUtils.instance.onShareReceived(packetToChatMsg, msg.map["rk"])) return true
        MsgSendHelper.insertMsg(packetToChatMsg)
        return true
    }
}
