/*
 * Holds a room id and a user id, but only the user id has a getter.
 */
package app.room

class RoomUserKey(roomId: Long, userId: Long) {
    private val roomId: Long
    private val userId: Long

    init {
        this.roomId = roomId
        this.userId = userId
    }

    /**
     * @return 用户ID
     */
    fun getUserId(): Long {
        return userId
    }
}
