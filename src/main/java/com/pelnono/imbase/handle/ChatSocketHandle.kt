package com.pelnono.imbase.handle

import com.pelnono.im.handle.BaseSocketHandle
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.extensions.MsgSendHelper

class ChatSocketHandle : BaseSocketHandle() {
    override fun businessHandle(msg: Packet): Boolean {
        // Converts the packet, stores it, and always reports the packet as handled.
        val packetToChatMsg = MsgSendHelper.packetToChatMsg(msg)
        MsgSendHelper.insertMsg(packetToChatMsg)
        return true
    }
}
