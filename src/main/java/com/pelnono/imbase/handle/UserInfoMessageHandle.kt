/*
 * Treats the packet as a send acknowledgement: it builds a key from the current user and the
 * packet's ukTime and passes the packet map to MsgSendHelper.onSendAck.
 */
package com.pelnono.imbase.handle

import com.pelnono.base.App
import com.pelnono.base.extensions.stringTag
import com.pelnono.im.handle.base.IMessageHandle
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.extensions.MsgSendHelper
import app.logging.Logger

class UserInfoMessageHandle : IMessageHandle {
    override fun businessHandle(msg: Packet): Boolean {
        try {
            val ack: MutableMap<String, Any> = msg.map
            val userTimeKey =
                MsgSendHelper.buildUserTimeKey(App.instance.getUserInfo, msg.ukTime)
            MsgSendHelper.onSendAck(userTimeKey, ack)
        } catch (e: Exception) {
            // Any failure while building the key or handling the ack is logged rather than
            // rethrown, and the packet is reported as not handled.
            Logger.logWtfTagged(stringTag, e.message)
            return false
        }
        return true
    }
}
