package com.pelnono.imbase.kurento.model.entity

/**
 * Answer of leaving a call room: how long the call lasted.
 */
class ExitRoomEntity {
    var duration: Long = 0
}
