/*
 * Extends the stored room-join record with a renderer and a speaking flag, so that a grid cell is
 * tied to one user. Each update overload sets fields on this same instance and returns it, so
 * calls can be chained.
 */
package com.pelnono.imbase.kurento.model.entity

import androidx.room.Ignore

import com.pelnono.imbase.kurento.widget.MySurfaceViewRenderer
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity

class RoomJoinSurfaceViewEntity : RoomJoinEntity() {
    /**
     * Room does not store this field in the table.
     */
    @Ignore
    var surfaceView: MySurfaceViewRenderer? = null
    /**
     * No update overload changes this flag, so it keeps its value across updates.
     */
    var isSpeaking: Boolean = false

    /**
     * Copies only the listed fields from entity; isSpeaking and any field not listed keep their
     * old values.
     */
    fun update(entity: RoomJoinEntity, surfaceView: MySurfaceViewRenderer): RoomJoinSurfaceViewEntity {
        this.userId = entity.userId
        this.role = entity.role
        this.addTime = entity.addTime
        this.status = entity.status
        this.surfaceView = surfaceView
        this.videoStatus = entity.videoStatus
        this.audioStatus = entity.audioStatus
        this.openVideoStatus = entity.openVideoStatus
        this.sendMsgStatus = entity.sendMsgStatus
        return this
    }

    /**
     * Leaves role and the status fields as they were, so a reused instance can still carry the
     * values of a previous user.
     */
    fun update(userId: Long,surfaceView: MySurfaceViewRenderer):RoomJoinSurfaceViewEntity{
        this.userId = userId
        this.surfaceView = surfaceView
        return this
    }

    /**
     * Works like the two-argument form, then passes isTop to the renderer's setVideoShow.
     */
    fun update(userId: Long,surfaceView: MySurfaceViewRenderer,isTop:Boolean):RoomJoinSurfaceViewEntity{
        this.userId = userId
        this.surfaceView = surfaceView
        surfaceView?.setVideoShow(isTop)
        return this
    }


}
