package com.pelnono.imdb.db.kurento.entity

import java.io.Serializable

/**
 * A user of a call room: role 1 caller/host, 0 callee; status 2 joined, 0 invited; video and
 * audio status 2 on.
 */
open class RoomJoinEntity : Serializable {
    var id: Long = 0
    var userId: Long = 0
    var role: Int = 0
    var addTime: Long = 0
    var status: Int = 0
    var groupType: Int = 0
    var videoStatus: Int = 0
    var audioStatus: Int = 0
    var openVideoStatus: Int = 0
    var sendMsgStatus: Int = 0
    var bubbleType: Int = 0
    var position: Int = -1
    var nickName: String? = null
    var avatar: String? = null
    var check: Boolean = false
    var cannotChoose: Boolean = false

    fun create(userId: Long, role: Int, addTime: Long, status: Int, groupType: Int): RoomJoinEntity {
        this.userId = userId
        this.role = role
        this.addTime = addTime
        this.status = status
        this.groupType = groupType
        return this
    }
}
