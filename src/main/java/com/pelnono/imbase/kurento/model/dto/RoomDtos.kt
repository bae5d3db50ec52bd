package com.pelnono.imbase.kurento.model.dto

import com.pelnono.imbase.kurento.model.entity.ImGroupUser

/*
 * Request bodies of the call room service (landelor): joining, publishing and subscribing media,
 * ICE candidates, track switches, member status and the call's own group.
 */

/** The chat a call belongs to, for calls outside a call group: the chat id and the scenes. */
class OtherParam {
    var masterGroupId: String? = null
    var scenes: Int = 0
    var createUserId: Long? = null
    var callTitle: String? = null

    fun init(masterGroupId: String, scenes: Int): OtherParam {
        this.masterGroupId = masterGroupId
        this.scenes = scenes
        return this
    }
}

/** Joining a room: its number and password, and whether video and audio are on (1) or off (2). */
class JoinLandeLorParam {
    var roomNum: Int = 0
    var password: String? = null
    var videoStatus: Int = 1
    var audioStatus: Int = 1
}

/** Creating the call's group: call type, members and the chat it starts from. */
class CreateGroupDao {
    var type: Int = 0
    var imGroupUsers: ArrayList<ImGroupUser> = arrayListOf()
    var otherParam: OtherParam? = null
}

/** One ICE candidate of this device. */
class CandidateDto {
    var candidate: String? = null
    var sdpMid: String? = null
    var sdpMLineIndex: Int = 0
}

/** A batch of this device's ICE candidates for a room and peer. */
class RoomCandidateDto {
    var candidates: ArrayList<CandidateDto> = arrayListOf()
    var peerId: String? = null
    var userId: String? = null
    var groupId: String? = null
}

/** The offer or answer of this device for publishing its media. */
class RoomSdpDto {
    var groupId: String? = null
    var offer: Boolean = true
    var sdp: String? = null
    var codec: String? = null
    var userId: String? = null
    var defaultTrack: String? = null
    var otherParam: OtherParam? = null
}

/** The offer of a one-to-one call. */
class RoomSdpP2PDto(var chatId: String?, var sdp: String?, var groupId: String?, var userId: String?)

/** Subscribing a member's media. */
class RoomSubscribeSdpDto {
    var sdpOffer: String? = null
    var subscribeUserId: String? = null
    var groupId: String? = null
    var userId: String? = null
    var enableTracks: ArrayList<String> = arrayListOf()
    var multiTrack: Boolean = false
}

/** One track of a member, on or off. */
class TrackDto {
    var subscribeUserId: String? = null
    var trackId: String? = null
    var enable: Boolean = false

    @get:JvmName("isEnableValue")
    @set:JvmName("setEnableValue")
    var isEnable: Boolean
        get() = enable
        set(value) {
            enable = value
        }
}

/** Switching tracks of subscribed members. */
class SubscribeTrackDto {
    var userId: String? = null
    var groupId: String? = null
    var subTracks: ArrayList<TrackDto> = arrayListOf()
}

/** This member's audio and video status (1 on, 2 off) in a room. */
class StatusDto(var audioStatus: Int, var groupId: String?, var userId: String?, var videoStatus: Int)
