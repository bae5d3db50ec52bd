/*
 * Handles the signalling requests of a video call room: leaving it, uploading queued ICE
 * candidates, sending a P2P SDP, publishing the local stream, subscribing to a remote user and
 * choosing which of that user's two video tracks is received. Most functions first fetch the
 * room's CallConfigTable from VideoChatManager and return silently when there is none. Each then
 * builds a DTO stamped with the current user's id and posts it through LandeLorApi with the
 * session key. isGroupCall splits the behaviour: it decides whether OtherParam is attached,
 * whether ICE is uploaded and whether tracks are switched. Results go back through
 * VideoChatManager state or caller callbacks, and most failures are only logged.
 */
package com.pelnono.imbase.kurento.extensions

import landelor.LandeLorApi
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.extensions.toJson
import com.pelnono.base.model.HttpResult
import com.pelnono.imbase.db.table.CallConfigTable
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.model.dto.CandidateDto
import com.pelnono.imbase.kurento.model.dto.OtherParam
import com.pelnono.imbase.kurento.model.dto.RoomCandidateDto
import com.pelnono.imbase.kurento.model.dto.RoomSdpDto
import com.pelnono.imbase.kurento.model.dto.RoomSdpP2PDto
import com.pelnono.imbase.kurento.model.dto.RoomSubscribeSdpDto
import com.pelnono.imbase.kurento.model.dto.SubscribeTrackDto
import com.pelnono.imbase.kurento.model.entity.LandeLorExitEntity
import com.pelnono.imbase.kurento.model.entity.ExitRoomEntity
import com.pelnono.imbase.kurento.model.entity.PublishMediaEntity
import com.pelnono.imbase.kurento.model.type.CodecType
import com.pelnono.imbase.kurento.utils.VideoChatConfig
import com.pelnono.imbase.kurento.utils.streamIdV0
import com.pelnono.imbase.kurento.utils.streamIdV1
import com.pelnono.imbase.kurento.utils.VideoChatMsgTableUtil
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.LinkedBlockingQueue
import app.logging.Logger
import org.webrtc.SessionDescription
import org.webrtc.VideoTrack

private const val TAG = "VideoChatRoom"

/**
 * Leaves the room. An explicit type wins; otherwise resolveExitType picks one from the join list.
 */
fun exitTemporaryGroup(roomId: Long, chatType: Int, roomJoinEntities: ArrayList<RoomJoinEntity>, type: Int?) {
    val table = VideoChatManager.instance().getCallConfig(roomId) ?: return
    val param = LandeLorExitEntity().apply {
        this.id = roomId.toString()
        this.type = type ?: resolveExitType(table, roomJoinEntities)
        this.userId = App.instance.getUserInfo.id.toString()
    }
    val exitType = param.type
    Logger.logDebug(TAG, "退出群聊", "param.type:${param.type}, exitType:$exitType")
    // Group calls set call state 5 locally. Other calls instead send their chatId and scenes in
    // OtherParam.
    if (table.isGroupCall()) VideoChatManager.instance().updateCallState(roomId, 5)
    else param.otherParam = OtherParam().init(table.chatId.toString(), table.scenes)

    // The room is released before the request is sent, so local teardown happens whatever the
    // server answers.
    VideoChatManager.instance().releaseRoom()

    Logger.logDebug(TAG, "退出临时群--exitRoom:${param.toJson()}")
    // On success the returned duration, or 0 when the body is null, goes to applyCallDuration.
    // Only onFailureResult notifies VideoChatManager, with the room id parsed back from param.id.
    // The other failure paths just log.
    LandeLorApi.instance.exitRoom(App.instance.getUserInfo.key, param.getBody())
        .io_main()
        .subscribeBy(onResponse = { exit: ExitRoomEntity? ->
            table.applyCallDuration(roomId, exit?.duration ?: 0L)
            Logger.logDebug(TAG, "退出临时群--成功")
        }, onFailure = { error ->
            Logger.logDebug(TAG, "退出临时群--失败:$error")
        }, onFailureCode = { code ->
            Logger.logDebug(TAG, "退出临时群--失败,errorDealFn,code:$code")
        }, onFailureResult = { httpError: HttpResult<ExitRoomEntity> ->
            VideoChatManager.instance().onExitRoomError(httpError.message, param.id?.toLong() ?: 0L, chatType)
        })
}

/**
 * Group calls use isSelfMaster and all other calls use isMe, each given the same join list.
 */
fun resolveExitType(config: CallConfigTable, roomJoinEntities: ArrayList<RoomJoinEntity>): Int =
    if (config.isGroupCall()) isSelfMaster(roomJoinEntities) else isMe(roomJoinEntities)

/** 组建本地ice上传传输模型。 */
private fun buildCandidateDto(candidates: LinkedBlockingQueue<CandidateDto>, groupId: Long, peerId: Long): RoomCandidateDto =
    RoomCandidateDto().apply {
        val candidatesAll = arrayListOf<CandidateDto>()
        // drainTo empties the queue of everything currently in it, so a caller that does not send
        // these candidates must offer them back or they are lost.
        candidates.drainTo(candidatesAll)
        this.candidates = candidatesAll
        // The peerId slot takes whatever id the caller passes; uploadIceCandidates passes its
        // userId here.
        this.peerId = peerId.toString()
        this.userId = App.instance.getUserInfo.id.toString()
        this.groupId = groupId.toString()
    }

/**
 *  上传队列中收集到的ice数据，上传失败时放回队列。
 */
fun uploadIceCandidates(iceCandidates: LinkedBlockingQueue<CandidateDto>, roomId: Long, userId: Long) {
    val table = VideoChatManager.instance().getCallConfig(roomId) ?: return
    val param: RoomCandidateDto = buildCandidateDto(iceCandidates, roomId, userId)

    // The candidates are posted only for a group call with at least one candidate while upload is
    // enabled. In every other case they are offered back to the queue, at its tail.
    if (table.isGroupCall() && param.candidates.isNotEmpty() && VideoChatManager.instance().isIceUploadEnabled()) {
        // The flags are cleared before the request. A call arriving while this one is in flight
        // therefore takes the re-queue branch instead of posting the same batch twice.
        VideoChatManager.instance().apply { setIceUploadEnabled(false); setIceUploadPending(false) }
        Logger.logDebug(TAG, "上报ice---iceCandidateFn333----:${param.toJson()}")
        // On failure the drained candidates are re-offered so a later call can retry them. Upload
        // stays disabled from this function's point of view.
        LandeLorApi.instance.iceCandidate(App.instance.getUserInfo.key, param.getBody())
            .io_main()
            .subscribeBy(onResponse = {
                Logger.logDebug(TAG, "上报ice成功")
            }, onFailure = {
                param.candidates.onEach { candidate -> iceCandidates.offer(candidate) }
                Logger.logDebug(TAG, "上报ice失败")
            })
    } else param.candidates.onEach { candidate -> iceCandidates.offer(candidate) }
}

/**
 * Every branch in these functions treats chatType 2 as the group case.
 */
private fun CallConfigTable.isGroupCall(): Boolean = this.chatType == 2

/** 按通话类型更新通话时长，再刷新通话状态。 */
private fun CallConfigTable.applyCallDuration(groupId: Long, duration: Long) {
    // For group calls the refresh runs inside the update callback, so the call state is refreshed
    // only after the durations are written. Other calls refresh right away and keep their stored
    // duration.
    if (this.isGroupCall()) {
        VideoChatMsgTableUtil.instance().updateCallDuration(groupId, duration) {
            Logger.logDebug(TAG, "更新同一个临时群所有视频卡片的通话时长=======成功")
            VideoChatManager.instance().refreshCallState()
        }
    } else {
        Logger.logDebug(TAG, "群聊视频挂断不更新时长-》通过推送521")
        VideoChatManager.instance().refreshCallState()
    }
}

/**
 * Sends the local SDP for a direct call, keyed by the room's chatId.
 */
fun startP2pCall(
    roomId: Long,
    userId: Long,
    invitee: Boolean,
    sessionDescription: SessionDescription,
    iceCandidates: LinkedBlockingQueue<CandidateDto>
) {
    val table = VideoChatManager.instance().getCallConfig(roomId) ?: return
    val p2pParam =
        RoomSdpP2PDto(
            table.chatId.toString(),
            sessionDescription.description,
            roomId.toString(),
            App.instance.getUserInfo.id.toString()
        )
    Logger.logDebug(TAG, "p2p----:${p2pParam.toJson()}")
    // Success marks P2P as connected. For the invitee it then flushes the queued candidates
    // through uploadIceCandidates, which posts only for group calls and otherwise leaves them
    // queued.
    LandeLorApi.instance.p2pConnect(App.instance.getUserInfo.key, p2pParam.getBody())
        .subscribeBy(onResponse = {
            VideoChatManager.instance().setP2pConnected(true)
            Logger.logDebug(TAG, "p2p:成功")
            if (invitee) uploadIceCandidates(iceCandidates, roomId, userId)
        }, onFailure = { httpError ->
            Logger.logDebug(TAG, "p2p:失败${httpError}")
        })
}

/**
 * 发布推流。
 */
fun publishMedia(roomId: Long, sessionDescription: SessionDescription, onResponse: (publish: PublishMediaEntity?) -> Unit) {
    val table = VideoChatManager.instance().getCallConfig(roomId) ?: return
    val param = RoomSdpDto().apply {
        this.groupId = roomId.toString()
        // offer is true only for an OFFER description; an ANSWER sends false.
        this.offer = sessionDescription.type == SessionDescription.Type.OFFER
        this.sdp = sessionDescription.description
        this.codec = CodecType.H264.toString()
        this.userId = App.instance.getUserInfo.id.toString()
        // The stream is published with streamIdV0 as its default track and H264 as the requested
        // codec.
        this.defaultTrack = VideoChatConfig.streamIdV0
        if (table.isGroupCall().not()) this.otherParam = OtherParam().init(table.chatId.toString(), table.scenes)
    }
    Logger.logDebug(TAG, "开始推流publishMediaFn：${param.toJson()}")
    // The caller's callback runs only on success and may receive null. On failure it is never
    // called.
    LandeLorApi.instance.publishMedia(App.instance.getUserInfo.key, param.getBody())
        .subscribeBy(onResponse = { publish: PublishMediaEntity? ->
            Logger.logDebug(TAG, "推流成功publishMedia:${publish?.toJson()}")
            onResponse(publish)
        }, onFailure = { error ->
            Logger.logDebug(TAG, "推流api:推流失败$error")
        })
}

/**
 * 订阅房间。
 * @param userId 被订阅的用户id
 * @param onResponse 返回被订阅的userId，以及服务端返回的sdp。
 */
fun subscribeRoom(
    roomId: Long,
    userId: Long,
    sessionDescription: SessionDescription,
    onResponse: (subscribeUserId: Long, sdp: String) -> Unit
) {
    // No call config is looked up, so this runs even for a room VideoChatManager does not know.
    val param = RoomSubscribeSdpDto().apply {
        this.sdpOffer = sessionDescription.description
        this.subscribeUserId = userId.toString()//被订阅流 。
        this.groupId = roomId.toString()
        this.userId = App.instance.getUserInfo.id.toString()
        // Several tracks are requested, but only streamIdV0 is enabled at first.
        // updateSubscribeTracks switches tracks later.
        this.enableTracks.add(VideoChatConfig.streamIdV0)
        this.multiTrack = true
    }
    Logger.logDebug(TAG, "拉流subscribeRoom:${param.toJson()}")

    // The callback receives the requested userId together with the SDP answer string from the
    // server.
    LandeLorApi.instance.subscribe(App.instance.getUserInfo.key, param.getBody())
        .subscribeBy(onResponse = { value ->
            Logger.logDebug(TAG, "subscribeRoomResult.value = it")
            Logger.logDebug(TAG, "拉流订阅用户API 拉流成功--userId:${userId}")
            onResponse(userId, value)
        }, onFailure = {
            Logger.logDebug(TAG, "拉流订阅用户API 拉流失败")
        })
}

/** 订阅轨道。 */
fun updateSubscribeTracks(roomId: Long, enable: Boolean, subscribeUserId: Long, videoTracks: HashMap<Long, List<VideoTrack>>) {
    val table = VideoChatManager.instance().getCallConfig(roomId) ?: return
    // Track switching happens only for a remote user in a call that is not a group call. Otherwise
    // nothing happens.
    if (subscribeUserId != App.instance.getUserInfo.id && table.isGroupCall().not()) {
        val tracks = videoTracks[subscribeUserId]
        Logger.logDebug(TAG, "subscribetrack=====enable:${enable}, subscribeUserId:${subscribeUserId},tracks.size:${tracks?.size}")
        // The local swap needs exactly two tracks. For example, enable=true makes the V1 track the
        // large one and disables V0, while enable=false does the reverse.
        if (tracks != null && tracks.size == 2) {
            val trackV0 = findVideoTrack(tracks, VideoChatConfig.streamIdV0)
            val trackV1 = findVideoTrack(tracks, VideoChatConfig.streamIdV1)
            val trackLarge: VideoTrack? = if (enable) trackV1 else trackV0
            val trackSmall: VideoTrack? = if (enable) trackV0 else trackV1
            Logger.logDebug(TAG, "subscribetrack--onAddStreamImGroupResult")
            // The small track is disabled before the large one is enabled.
            if (trackSmall != null) VideoChatManager.instance().disableVideoTrack(subscribeUserId, trackSmall)
            if (trackLarge != null) VideoChatManager.instance().enableVideoTrack(subscribeUserId, trackLarge)
        }

        // The request is built and sent even when the local swap was skipped for a missing or
        // odd-sized track list. The local swap does not wait for the server.
        val param =
            SubscribeTrackDto().apply {
                userId = App.instance.getUserInfo.id.toString()
                this.groupId = roomId.toString()
                subTracks.addAll(createTrackDtoList(enable, subscribeUserId))
            }
        Logger.logDebug(TAG, "subscribetrack--param:${param.toJson()}")
        // The video layout is refreshed only after the server accepts the new track selection.
        LandeLorApi.instance.subscribeTrack(App.instance.getUserInfo.key, param.getBody())
            .subscribeBy(onResponse = { response: Void? ->
                Logger.logDebug(TAG, "subscribetrack:${response?.toJson()}")
                VideoChatManager.instance().refreshVideoLayout(table)
            }, onFailure = { httpError ->
                Logger.logDebug(TAG, "subscribetrack----失败$httpError")
            })
    }
}
