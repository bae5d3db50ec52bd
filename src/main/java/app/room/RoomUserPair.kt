/*
 * Holds a room id and a user id, both fixed at construction and each readable through its own
 * getter.
 */
package app.room

class RoomUserPair(roomId: Long, userId: Long) {
    private val roomId: Long
    private val userId: Long

    init {
        this.roomId = roomId
        this.userId = userId
    }

    fun getRoomId(): Long {
        return roomId
    }

    fun getUserId(): Long {
        return userId
    }
}
