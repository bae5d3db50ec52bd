/*
 * Pairs a user id with a RoomJoinSurfaceViewEntity. The item's type is non-null, so getItem never
 * returns null.
 */
package app.room

import com.pelnono.imbase.kurento.model.entity.RoomJoinSurfaceViewEntity

class UserItem(userId: Long, item: RoomJoinSurfaceViewEntity) {
    private val userId: Long
    private val item: RoomJoinSurfaceViewEntity

    init {
        this.userId = userId
        this.item = item
    }

    fun getItem(): RoomJoinSurfaceViewEntity {
        return item
    }

    fun getUserId(): Long {
        return userId
    }
}
