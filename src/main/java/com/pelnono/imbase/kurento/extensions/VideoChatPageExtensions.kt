package com.pelnono.imbase.kurento.extensions

import com.pelnono.imbase.db.table.CallConfigTable
import com.pelnono.imbase.kurento.VideoChatManager

// The call page's helpers, joined to the room helpers that do the work (CallRoomUtils,
// VideoCallHelper, exitTemporaryGroup).

/** A member's microphone status in the room (1 on, 2 off; 1 when unknown). */
fun audioStatusOf(config: CallConfigTable?, userId: Long): Int = config?.users?.getAudioStatus(userId) ?: 1

/** A member's camera status in the room (1 on, 2 off; 1 when unknown). */
fun videoStatusOf(config: CallConfigTable?, userId: Long): Int = config?.users?.getVideoStatus(userId) ?: 1

/** Whether this user has answered (joined) the room's call. */
fun hasLocalUserRole(config: CallConfigTable?): Boolean = config?.users?.let { isSelfJoined(it) } == true

fun passwordOf(config: CallConfigTable?): String? = config.safePassword()

fun titleOf(config: CallConfigTable?): String = config.safeCallTitle()

fun videoLogTag(): String = VideoChatManager.instance().logTag()

/** The call page was entered: the room's config remembers it. */
fun sendEnterRoom(roomId: Long) = CallRoomUtils.markStartActivity(roomId)

/** Leaves (type null) or ends (type 2) the call. */
fun sendHangUp(roomId: Long, chatType: Int, config: CallConfigTable?, type: Int?) =
    exitTemporaryGroup(roomId, chatType, config?.users ?: arrayListOf(), type)

/** Records a member's microphone and camera status in the room. */
fun sendMediaStatus(roomId: Long, userId: Long, audioStatus: Int, videoStatus: Int) =
    CallRoomUtils.updateUserStatus(roomId, userId, audioStatus, videoStatus)

/** The speaker was switched: the room's config keeps the new state. */
fun sendVoiceChange(roomId: Long) = CallRoomUtils.toggleSpeaker(roomId)

