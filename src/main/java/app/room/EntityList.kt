/*
 * Wraps a list of RoomJoinSurfaceViewEntity. getEntities returns the same ArrayList passed in, so
 * changes made through either reference show in both.
 */
package app.room

import com.pelnono.imbase.kurento.model.entity.RoomJoinSurfaceViewEntity

class EntityList(entities: ArrayList<RoomJoinSurfaceViewEntity>) {
    private val entities: ArrayList<RoomJoinSurfaceViewEntity>

    init {
        this.entities = entities
    }

    fun getEntities(): ArrayList<RoomJoinSurfaceViewEntity> {
        return entities
    }
}
