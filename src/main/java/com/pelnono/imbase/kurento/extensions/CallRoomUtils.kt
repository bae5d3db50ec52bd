/*
 * Helpers that read and change a room's stored call config through VideoChatManager, and that
 * build or refresh the local video tile entity. Each config helper fetches the config by room id,
 * changes fields in place, then saves it back through saveCallConfig. When no config exists for
 * the room, nothing changes. Status codes follow one convention here: 1 means on and 2 means off.
 */
package com.pelnono.imbase.kurento.extensions

import app.logging.Logger
import com.pelnono.base.App
import com.pelnono.imbase.db.table.CallConfigTable
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.model.entity.RoomJoinSurfaceViewEntity
import com.pelnono.imbase.kurento.widget.MySurfaceViewRenderer
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity

object CallRoomUtils {
    /**
     * A missing config gives 1, the same as any devicePosition other than 0. Only devicePosition 0
     * yields 0.
     */
    fun isRearCamera(callConfigTable: CallConfigTable?): Int {
        callConfigTable ?: return 1
        return if (callConfigTable.devicePosition == 0) 0 else 1
    }

    /**
     * If an existing join record is given, the entity is filled from it and the open flags are
     * ignored. Otherwise it uses the current user's id and maps the flags to status codes, e.g.
     * openVideo=true, openMic=false gives videoStatus 1, audioStatus 2.
     */
    fun createSurfaceEntity(
        myItem: RoomJoinEntity?,
        localVideoView: MySurfaceViewRenderer,
        openVideo: Boolean,
        openMic: Boolean
    ): RoomJoinSurfaceViewEntity {
        return RoomJoinSurfaceViewEntity().apply {
            if (null != myItem) {
                update(myItem, localVideoView)
            } else {
                update(App.instance.getUserInfo.id, localVideoView)
                videoStatus = if (openVideo) 1 else 2
                audioStatus = if (openMic) 1 else 2
            }
        }
    }

    fun toggleSpeaker(roomId: Long) {
        VideoChatManager.instance().getCallConfig(roomId)?.let {
            // Flips the stored flag and persists it, so two calls restore the original value.
            it.closeSpeaker = !it.closeSpeaker
            VideoChatManager.instance().saveCallConfig(it)
        }
    }

    fun updateUserStatus(roomId: Long, userId: Long, audioStatus: Int, videoStatus: Int) {
        var callConfigTable = VideoChatManager.instance().getCallConfig(roomId)
        callConfigTable?.let {
            // The config is saved once for each matching user entry, so no match means no save and
            // a duplicate userId saves twice.
            it.users?.forEach { user ->
                if (user.userId == userId) {
                    user.audioStatus = audioStatus
                    user.videoStatus = videoStatus
                    VideoChatManager.instance().updateUserAudioStatus(it, userId, audioStatus)
                    VideoChatManager.instance().updateUserVideoStatus(it, userId, videoStatus)
                    VideoChatManager.instance().saveCallConfig(it)
                }
            }
        }
    }

    fun markStartActivity(roomId: Long) {
        var callConfigTable = VideoChatManager.instance().getCallConfig(roomId)
        callConfigTable?.let {
            it.isStartActivity = true
            VideoChatManager.instance().saveCallConfig(it)
        }
    }

    fun refreshRenderer(currentItem: RoomJoinSurfaceViewEntity?, userId: Long) {
        Logger.logDebug(logTag, "userId:${userId}")
        // The background shows unless videoStatus is exactly 2, so a null item or any other code
        // counts as video on.
        val backColor: Boolean = !(currentItem?.videoStatus == 2)
        currentItem?.surfaceView?.apply {
            // The mute icon is shown only when audioStatus is 2. With a null item or surface, both
            // renderer calls are skipped.
            this.setMuteVisible(currentItem.audioStatus == 2)
        }
        currentItem?.surfaceView?.setVideoShow(backColor)
    }
}
