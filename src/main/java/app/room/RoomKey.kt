/*
 * Holds a single room id that never changes, exposed by getRoomId.
 */
package app.room

class RoomKey(roomId: Long) {
    private val roomId: Long

    init {
        this.roomId = roomId
    }

    fun getRoomId(): Long {
        return roomId
    }
}
