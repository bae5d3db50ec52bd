/*
 * Pairs an optional RoomJoinSurfaceViewEntity with a position. When no position is given,
 * getPosition returns -1.
 */
package app.room

import com.pelnono.imbase.kurento.model.entity.RoomJoinSurfaceViewEntity

class PositionedEntity(entity: RoomJoinSurfaceViewEntity?, position: Int = -1) {
    private val entity: RoomJoinSurfaceViewEntity?
    private val position: Int

    init {
        this.entity = entity
        this.position = position
    }

    fun getEntity(): RoomJoinSurfaceViewEntity? {
        return entity
    }

    fun getPosition(): Int {
        return position
    }
}
