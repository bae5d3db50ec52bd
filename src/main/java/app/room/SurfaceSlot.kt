/*
 * Pairs an optional RoomJoinSurfaceViewEntity with a position. Unlike PositionedEntity, the
 * position has no default and must always be passed.
 */
package app.room

import com.pelnono.imbase.kurento.model.entity.RoomJoinSurfaceViewEntity

class SurfaceSlot(entity: RoomJoinSurfaceViewEntity?, position: Int) {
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
