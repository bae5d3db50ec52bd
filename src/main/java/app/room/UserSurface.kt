/*
 * Pairs a user id with a RoomJoinSurfaceViewEntity that may be null, so callers of getEntity must
 * check the result before using it.
 */
package app.room

import com.pelnono.imbase.kurento.model.entity.RoomJoinSurfaceViewEntity

class UserSurface(entity: RoomJoinSurfaceViewEntity?, userId: Long) {
    private val entity: RoomJoinSurfaceViewEntity?
    private val userId: Long

    init {
        this.entity = entity
        this.userId = userId
    }

    fun getEntity(): RoomJoinSurfaceViewEntity? {
        return entity
    }

    fun getUserId(): Long {
        return userId
    }
}
