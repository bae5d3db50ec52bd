/*
 * Turns cmd 9 packets into ImState objects and posts them on the default EventBus; other cmd
 * values and any failure return false.
 */
package com.pelnono.im.handle

import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.getStringTag
import com.pelnono.base.extensions.toJson
import com.pelnono.im.handle.base.IMessageHandle
import com.pelnono.im.model.ImState
import com.pelnono.im.protocol.Packet
import app.logging.Logger
import org.greenrobot.eventbus.EventBus

/**
 * 在线状态
 */
class StateHandle : IMessageHandle {

    override fun businessHandle(msg: Packet): Boolean {
        try {
            val data = msg.map
            if (msg.cmd != 9) {
                return false
            }
            // Round-trips the map through JSON to map its keys onto ImState fields.
            val state = fromJson(data.toJson(), ImState::class.java)
            // Sender and receiver come from the packet header, overwriting any parsed values.
            state.from = msg.fromId
            state.to = msg.toId
            EventBus.getDefault().post(state)
            return true
        } catch (ex: Exception) {
            Logger.logWtfTagged(getStringTag(this), ex.message)
            return false
        }
    }
}
