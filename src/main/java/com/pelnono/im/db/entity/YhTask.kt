package com.pelnono.im.db.entity

import com.pelnono.im.protocol.Packet

/**
 * One received packet on its way through the queue handlers. status: null or 0 new, 3 handled,
 * 4 dropped without retry, 5 duplicate offline message.
 */
class YhTask(val data: Packet) {
    var status: Int? = 0
}
