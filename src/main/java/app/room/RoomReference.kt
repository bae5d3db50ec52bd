/*
 * Keeps one room id, set in the constructor and returned by getRoomId.
 */
package app.room

class RoomReference(roomId: Long) {
    private val roomId: Long

    init {
        this.roomId = roomId
    }

    fun getRoomId(): Long {
        return roomId
    }
}
