package com.pelnono.imbase.kurento.model.entity

import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity

/**
 * Answer of asking whether a call room exists: its users and how long it has run.
 */
class ExistRoomEntity {
    var exists: Boolean = false
    var duration: Long = 0
    var groupUsers: ArrayList<RoomJoinEntity>? = null
}
