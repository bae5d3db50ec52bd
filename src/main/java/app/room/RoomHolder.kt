/*
 * Wraps one room id, fixed at construction and read back through getRoomId.
 */
package app.room

class RoomHolder(roomId: Long) {
    private val roomId: Long

    init {
        this.roomId = roomId
    }

    fun getRoomId(): Long {
        return roomId
    }
}
