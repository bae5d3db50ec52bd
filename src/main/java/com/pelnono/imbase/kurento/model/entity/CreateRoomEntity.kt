package com.pelnono.imbase.kurento.model.entity

import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity

/** Answer of creating a call room: the room (group) id, its number and its users. */
class CreateRoomEntity {
    var id: Long = 0
    var roomNum: Int = 0
    var groupUsers: ArrayList<RoomJoinEntity>? = null
}
