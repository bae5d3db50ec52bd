/*
 * Accepts every packet by returning true without reading it.
 */
package com.pelnono.im.handle

import com.pelnono.im.protocol.Packet

class HeartHandle : BaseSocketHandle() {

    override fun businessHandle(msg: Packet): Boolean {
        return true
    }

}
