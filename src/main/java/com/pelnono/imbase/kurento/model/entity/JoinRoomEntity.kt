package com.pelnono.imbase.kurento.model.entity

import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity

/**
 * Answer of joining a call room: the room, its users and settings (password DES-encrypted).
 */
class JoinRoomEntity {
    var id: Long = 0
    var name: String? = null
    var roomNum: Int = 0
    var password: String? = null
    var exists: Boolean = false
    var duration: Long = 0
    var turnOffVideo: Boolean = false
    var noSendMsg: Boolean = false
    var ableInvite: Boolean = false
    var approvalList: ArrayList<Long> = arrayListOf()
    var groupUsers: ArrayList<RoomJoinEntity>? = null
}
