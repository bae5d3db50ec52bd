/*
 * Stateless top-level helpers for a WebRTC video call screen. They handle speaker routing, local
 * track enabling, peer connection configuration and media constraints, renderer creation, and
 * lookups and in-place updates on participant lists. Participant state lives in lists of
 * RoomJoinEntity, in their renderer-holding RoomJoinSurfaceViewEntity copies, and in a
 * CallConfigTable; callers pass these in, and the functions read or mutate them directly without
 * keeping state of their own. Many checks compare against the current user's id, which is read
 * from the App singleton on each call. The remaining helpers resolve message chat ids and types,
 * start group creation by loading each call member in turn, and log the device's video encoders.
 */
package com.pelnono.imbase.kurento.extensions

import android.app.Activity
import android.content.Context
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.os.Build
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.pelnono.base.App
import com.pelnono.base.AppRouter
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.toJson
import com.pelnono.base.utils.ToastUtils
import com.pelnono.im.extensions.isAssistantUser
import com.pelnono.imbase.R
import com.pelnono.imbase.db.table.CallConfigTable
import com.pelnono.imbase.kurento.model.dto.CreateGroupDao
import com.pelnono.imbase.kurento.model.dto.OtherParam
import com.pelnono.imbase.kurento.model.dto.TrackDto
import com.pelnono.imbase.kurento.model.entity.BuildChatMsgTableEntity
import com.pelnono.imbase.kurento.model.entity.ImGroupUser
import com.pelnono.imbase.kurento.model.entity.ImOwnerExitEntity
import com.pelnono.imbase.kurento.model.entity.RoomJoinSurfaceViewEntity
import com.pelnono.imbase.kurento.utils.VideoChatConfig
import com.pelnono.imbase.kurento.widget.MySurfaceViewRenderer
import com.pelnono.imbase.ui.activity.select.SelectCreateGroupActivity
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imdb.db.table.User
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.utils.UserCheckUtils
import java.lang.ref.WeakReference
import app.logging.Logger
import org.webrtc.AudioTrack
import org.webrtc.EglBase
import org.webrtc.Logging
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.VideoTrack
import org.webrtc.RootEglBase

// ===========================================================================================
// 视频通话相关辅助操作
// ===========================================================================================

/**
 * 设置扬声器开关
 *
 * 用于在视频通话中切换语音出现扬声器或听筒
 */
fun setSpeakerOn(isSpeakerphoneOn: Boolean) {
    // Uses the application's base context, so it can be called without an Activity at hand.
    CommonUtil.setSpeakerphoneOn(App.getInstance().baseContext, isSpeakerphoneOn)
}

// ===========================================================================================
// 静音Mic/关闭Camera
// ===========================================================================================

/**
 * 用以管理Mic/Camera的开启/关闭（MediaStream的Tracks变更）
 */
fun CallConfigTable?.applyTrackState(isTurnOffVide: Boolean, mediaStream: MediaStream?, audioTrack: AudioTrack?) {
    // When the video-off flag is set, both known video tracks and the audio track are disabled,
    // whatever the config says.
    if (isTurnOffVide) {
        mediaStream?.videoTracks?.firstOrNull { it.id() == VideoChatConfig.getStreamIdV0() }?.setEnabled(false)
        mediaStream?.videoTracks?.firstOrNull { it.id() == VideoChatConfig.getStreamIdV1() }?.setEnabled(false)
        audioTrack?.setEnabled(false)
    } else {
        // This branch only turns tracks on, never off. A null config matches none of the
        // comparisons, so nothing is enabled, and openMaxCamera false leaves V1 as it was. For
        // example, closeMic=false, openMaxCamera=false and closeCamera=false enable only audio and
        // V0.
        if (this?.closeMic == false) {
            audioTrack?.setEnabled(true)
        }
        if (this?.openMaxCamera == true) {
            mediaStream?.videoTracks?.firstOrNull { it.id() == VideoChatConfig.getStreamIdV1() }?.setEnabled(true)
        }
        if (this?.closeCamera == false) {
            mediaStream?.videoTracks?.firstOrNull { it.id() == VideoChatConfig.getStreamIdV0() }?.setEnabled(true)
        }
    }
}

// ===========================================================================================
// ICEServer相关
// ===========================================================================================

/**
 * 创建RTCConfiguration
 */
fun createRtcConfiguration(iceServers: ArrayList<PeerConnection.IceServer>): PeerConnection.RTCConfiguration {
    val rtcConfig = PeerConnection.RTCConfiguration(iceServers)
    // 设置 ICE 连接的持续检查策略
    rtcConfig.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY
    Logger.logDebug(
        WebRtcStatsReporter.getLogTag(), "        rtcConfig.iceTransportsType = PeerConnection.IceTransportsType.NOHOST\n" +
            "        rtcConfig.disableIpv6 = true"
    )

    // 设置捆绑策略为MAXBUNDLE
    rtcConfig.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE
    // 设置 TCP 候选策略为禁用
    rtcConfig.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED
    return rtcConfig
}

// ===========================================================================================
// Surface相关
// ===========================================================================================

/**
 * 创建surfaceRenderer，初始化数据，便于GL传输
 */
fun createSurfaceRenderer(context: Context, userId: Long, eglBase: EglBase?): MySurfaceViewRenderer {
    return MySurfaceViewRenderer(WeakReference(context).get()!!).apply {
        // Only the current user's renderer uses the passed eglBase, and everyone else uses the
        // context from RootEglBase.get(). Calling get() on a just-made WeakReference yields the same object,
        // since it is still referenced here.
        val eglContext: EglBase.Context? = if (userId == App.getInstance().getUserInfo.id) {
            WeakReference(eglBase?.eglBaseContext).get()
        } else {
            WeakReference(RootEglBase.get().eglBaseContext).get()
        }
        // Init is skipped when the chosen EGL context is null, so a null eglBase for the current
        // user still returns a renderer, but an uninitialised one.
        eglContext?.let { init(eglContext, userId) }
    }
}

// ===========================================================================================
// Constraints
// ===========================================================================================

/**
 * 创建订阅轨道的开关列表（V1与V0二选一开启）
 */
fun createTrackDtoList(isOpenMaxCamera: Boolean, userId: Long): ArrayList<TrackDto> {
    // Exactly one of the two subscribe entries is enabled: true gives V1 enabled and V0 disabled,
    // false gives the reverse, and both entries carry the user id as a string.
    return ArrayList<TrackDto>().apply {
        when (isOpenMaxCamera) {
            true -> {
                add(TrackDto().apply {
                    subscribeUserId = userId.toString()
                    trackId = VideoChatConfig.getStreamIdV1()
                    enable = true
                })
                add(TrackDto().apply {
                    subscribeUserId = userId.toString()
                    trackId = VideoChatConfig.getStreamIdV0()
                    enable = false
                })
            }

            false -> {
                add(TrackDto().apply {
                    subscribeUserId = userId.toString()
                    trackId = VideoChatConfig.getStreamIdV1()
                    enable = false
                })
                add(TrackDto().apply {
                    subscribeUserId = userId.toString()
                    trackId = VideoChatConfig.getStreamIdV0()
                    enable = true
                })
            }
        }
    }
}

/**
 * 创建收音配置的Constraints(声音效果)
 */
fun createCallConstraints(): MediaConstraints {
    return MediaConstraints().apply {
        // Turns on four audio-processing switches as mandatory pairs, with the key names supplied
        // by VideoChatConfig.
        mandatory.add(MediaConstraints.KeyValuePair(VideoChatConfig.getEchoCancellationKey(), "true"))
        mandatory.add(MediaConstraints.KeyValuePair(VideoChatConfig.getNoiseSuppressionKey(), "true"))
        mandatory.add(MediaConstraints.KeyValuePair(VideoChatConfig.getAutoGainControlKey(), "true"))
        mandatory.add(MediaConstraints.KeyValuePair(VideoChatConfig.getHighpassFilterKey(), "true"))
    }
}

/**
 * 创建拉流的Constraints
 */
fun createReceiveConstraints(): MediaConstraints {
    return MediaConstraints().apply {
        // Both audio and video are requested from the remote side, which is what pulling a stream
        // needs.
        mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"))
        mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"))
    }
}

// ===========================================================================================
// ArrayList<RoomJoinEntity>类扩展
// ===========================================================================================

/**
 * 获取：视频状态
 */
fun ArrayList<RoomJoinEntity>.getVideoStatus(userId: Long): Int {
    // For a missing user, `1.apply { ... }` logs a warning and still yields 1, so an absent user
    // reads as video status 1.
    return this.find { it.userId == userId }?.videoStatus ?: 1.apply {
        Logger.logWarn(WebRtcStatsReporter.getLogTag(), "getVideoStatus===用户不存在,userId:$userId")
    }
}

/**
 * 获取：开视频状态
 */
fun ArrayList<RoomJoinEntity>.getOpenVideoStatus(userId: Long): Int {
    // Unlike the neighbouring getters, a missing user gives 0 and logs nothing.
    return this.find { it.userId == userId }?.openVideoStatus ?: 0
}

/**
 * 获取：声音状态
 */
fun ArrayList<RoomJoinEntity>.getAudioStatus(userId: Long): Int {
    // A missing user falls back to 1 after a warning, the same way as getVideoStatus.
    return this.find { it.userId == userId }?.audioStatus ?: 1.apply {
        Logger.logWarn(WebRtcStatsReporter.getLogTag(), "getVideoStatus===用户不存在,userId:$userId")
    }
}

/**
 * 获取：选中的用户所对应的surfaceView
 */
fun ArrayList<RoomJoinSurfaceViewEntity>.getSurfaceViewByUser(userId: Long): MySurfaceViewRenderer? {
    // Returns null both when no entry matches and when the matching entry holds no renderer.
    return this.find { it.userId == userId }?.surfaceView
}

// ===========================================================================================
// 轨道（VideoTrack）
// ===========================================================================================

/**
 * 按trackId查找视频轨道，找不到时返回第一个
 */
fun findVideoTrack(videoTracks: List<VideoTrack>?, trackId: String): VideoTrack? {
    // Null and empty lists both give null; otherwise some track is always returned.
    if (videoTracks.isNullOrEmpty()) return null

    videoTracks.forEach {
        if (it.id() == trackId) {
            Logger.logWarn("TAG_ZWT", "id:${it.id()}, trackId:${trackId}")
            return it
        }
    }
    // No id matched, so the first track is the fallback. For tracks with ids "a" and "b" and
    // trackId "c", track "a" is returned.
    Logger.logWarn("TAG_ZWT", "videoTracks[0].id:${videoTracks[0].id()}")
    return videoTracks[0]
}

// ===========================================================================================
// RoomJoinEntity相关
// ===========================================================================================

/**
 * 更新：SurfaceView
 */
fun ArrayList<RoomJoinSurfaceViewEntity>.updateSurfaceEntity(entity: RoomJoinEntity) {
    // Only the first entry with the same userId is updated; a missing user is ignored without
    // notice.
    this.find { it.userId == entity.userId }?.update(entity)
}

/**
 * RoomJoinEntity转换为RoomJoinSurfaceViewEntity
 */
fun toSurfaceViewEntity(entity: RoomJoinEntity, surfaceView: MySurfaceViewRenderer): RoomJoinSurfaceViewEntity {
    // Builds a fresh wrapper and fills it through update, which takes both the entity and its
    // renderer.
    return RoomJoinSurfaceViewEntity().update(entity, surfaceView)
}

/**
 * 更新：SurfaceView状态
 */
fun ArrayList<RoomJoinSurfaceViewEntity>.updateSurfaceState(userId: Long, isTop: Boolean, isMute: Boolean, videoStatus: Int, audioStatus: Int): Boolean {
    // Stops at the first matching entry and reports whether one was found. isTop drives
    // setVideoShow, isMute drives the mute indicator, and both status values are stored on the
    // entry.
    for (data in this) {
        if (data.userId == userId) {
            data.surfaceView?.setVideoShow(isTop)
            data.surfaceView?.setMuteVisible(isMute)
            data.videoStatus = videoStatus
            data.audioStatus = audioStatus
            return true
        }
    }
    return false
}

/**
 * 刷新角色（仅当前房间）
 */
fun updateRoleInList(adapterList: ArrayList<RoomJoinSurfaceViewEntity>, roomId: Long, updateRoomId: Long?, imOwnerExitEntity: ImOwnerExitEntity) {
    // Acts only when the update targets this room. A null updateRoomId or a different room leaves
    // the list untouched, which is the opposite case of updateRoleInConfig.
    if (updateRoomId != null && updateRoomId == roomId) {
        adapterList.firstOrNull { imOwnerExitEntity.userId == it.userId }?.let { entity ->
            entity.role = imOwnerExitEntity.role
        }
    }
}

// ===========================================================================================
// CallConfigTable相关
// ===========================================================================================

/**
 * 刷新角色
 */
fun updateRoleInConfig(
    roomJoinEntities: ArrayList<RoomJoinEntity>,
    roomId: Long,
    updateRoomId: Long?,
    config: CallConfigTable,
    imOwnerExitEntity: ImOwnerExitEntity,
) {
    // For another room, or no room id, the role is written into the stored config users. For the
    // current room it is written into the live list, which is then assigned to config.users so
    // that both agree.
    if (updateRoomId == null || updateRoomId != roomId) {
        config.users.firstOrNull { imOwnerExitEntity.userId == it.userId }?.let { entity ->
            entity.role = imOwnerExitEntity.role
        }
    } else {
        roomJoinEntities.firstOrNull { imOwnerExitEntity.userId == it.userId }?.let { entity ->
            entity.role = imOwnerExitEntity.role
        }
        config.users = roomJoinEntities
    }
}

/**
 * 根据id删除一个聊天对象
 *
 * @return 是否生效
 */
fun removeUserFromList(userId: Long, users: ArrayList<RoomJoinEntity>): Boolean {
    // Returning right after remove ends the loop, so the list is never iterated after being
    // modified. Only the first entry with that id is removed.
    for (roomJoinEntity in users) {
        if (roomJoinEntity.userId == userId) {
            users.remove(roomJoinEntity)
            return true
        }
    }
    return false
}

/**
 * 用以检测是否为他人操作关麦禁言关视频
 */
fun CallConfigTable.isCameraBlocked(userId: Long, isManager: Boolean): Boolean {
    // Decision order: an entry whose openVideoStatus is not 0 decides, with 2 meaning blocked.
    // Otherwise, for the current user only, videoStatus 2 means blocked. Every other case falls
    // back to the room-wide turnOffVideo flag. Example: an own entry with openVideoStatus 0 and
    // videoStatus 2 gives true, while another user's entry with the same values falls back to
    // turnOffVideo.
    val item = users.firstOrNull { it.userId == userId }
    Logger.logWarn("TADSF", "闭麦关视频开关=========userId：${userId}， isManager:${isManager},对所有人操作=== $turnOffVideo， item:${item?.toJson()}")
    if (item != null) {
        if (item.openVideoStatus != 0) {
            val bool = item.openVideoStatus == 2
            Logger.logWarn("TADSF", "isManager:$isManager, $bool")
            return bool
        }
        if (userId == App.getInstance().getUserInfo.id) {
            return item.videoStatus == 2
        }
    }
    Logger.logWarn("TADSF", "isManager:$isManager,对所有人操作=== $turnOffVideo")
    return turnOffVideo
}

/**
 * 用以检测是否显示禁止发消息
 */
@Synchronized
fun CallConfigTable.isSendMsgForbidden(userId: Long, isManager: Boolean): Boolean {
    // @Synchronized on a top-level function locks the generated file class, so concurrent calls to
    // this function run one at a time. A per-user sendMsgStatus other than 0 decides, with 2
    // meaning forbidden; a missing entry or status 0 falls back to the room-wide noSendMsg flag.
    val item = users.firstOrNull { it.userId == userId }
    Logger.logWarn("NSDFSDF", "禁止发消息开关=========isManager:${isManager},对所有人操作=== $turnOffVideo， item:${item?.toJson()}")
    return when {
        item != null && item.sendMsgStatus != 0 -> {
            val bool = item.sendMsgStatus == 2
            Logger.logWarn("NSDFSDF", "isManager:$isManager, $bool")
            bool
        }

        else -> {
            Logger.logWarn("NSDFSDF", "isManager:$isManager,对所有人操作=== ${turnOffVideo},config?.noSendMsg:$noSendMsg")
            noSendMsg
        }
    }
}

/**
 * 获取：是否关闭了视频
 */
fun CallConfigTable.isVideoOffForUser(userId: Long, isManager: Boolean): Boolean {
    // Same order as isCameraBlocked, minus the current-user videoStatus step. openVideoStatus 1
    // gives false and 2 gives true, while 0 or a missing entry falls back to turnOffVideo.
    val item = users.firstOrNull { it.userId == userId }
    Logger.logWarn("TADSF", "闭麦关视频开关=========userId：${userId}， isManager:${isManager},对所有人操作=== $turnOffVideo， item:${item?.toJson()}")
    return when {
        item != null && item.openVideoStatus != 0 -> {
            val bool = item.openVideoStatus == 2
            Logger.logWarn("TADSF", "isManager:$isManager, $bool")
            bool
        }

        else -> {
            Logger.logWarn("TADSF", "isManager:$isManager,对所有人操作=== $turnOffVideo")
            turnOffVideo
        }
    }
}

/**
 * 获取：房间号，无配置时为0
 */
fun CallConfigTable?.safeRoomNum(): Int {
    // A null config gives 0, so 0 stands for "no config" as well as any stored zero.
    return this?.roomNum ?: 0
}

/**
 * 获取：房间密码
 */
fun CallConfigTable?.safePassword(): String? {
    // Null passes straight through; unlike the neighbouring getters, no default is applied.
    return this?.password
}

/**
 * 获取：通话标题，无标题时为空串
 */
fun CallConfigTable?.safeCallTitle(): String {
    // Both a null config and a null title give an empty string.
    return this?.callTitle ?: ""
}

/**
 * 构造 CreateGroupDao
 */
fun buildCreateGroupDao(users: ArrayList<ImGroupUser>?, config: CallConfigTable): CreateGroupDao {
    // type always comes from the config, and a null users argument leaves imGroupUsers at its
    // default. otherParam is filled only when chatType is 5: the chat id is turned into a string
    // and a null title becomes "".
    return CreateGroupDao().apply {
        type = config.callType
        users?.let { imGroupUsers = it }
        if (config.chatType == 5) {
            otherParam = OtherParam().apply {
                masterGroupId = config.chatId.toString()
                scenes = config.scenes
                createUserId = config.createUserId
                callTitle = config.callTitle ?: ""
            }
        }
    }
}

/**
 * 检验视频通话页面是否存在
 */
fun isVideoChatShowing(): Boolean {
    // Matches by the fully qualified class name as a string, so moving or renaming that activity
    // makes this return false with no compile error.
    return AppManager.instance().containsActivityName("com.pelnono.imbase.kurento.VideoChatActivity")
}

/**
 * 判断是否为自己或助手
 */
fun isSelfOrAssistant(chatId: Long): Boolean {
    // True for the current user's own id or for any id that isAssistantUser accepts.
    return chatId == App.getInstance().getUserInfo.id || chatId.isAssistantUser()
}

// ===========================================================================================
// 聊天消息相关
// ===========================================================================================

/**
 * 获取消息所属的会话id
 */
fun resolveChatId(entity: BuildChatMsgTableEntity, user: User, callConfigTable: CallConfigTable, chatMsgTable: ChatMsgTable): Long {
    // Branches are checked in order, so bubbleType 7 takes the user's id even in a chatType 2
    // call. Otherwise chatType 2 gives the current user's id, and everything else gives the
    // message's chatId.
    return when {
        entity.bubbleType == 7 -> user.id
        callConfigTable.chatType == 2 -> App.getInstance().getUserInfo.id
        else -> chatMsgTable.chatId
    }
}

/**
 * 获取消息类型：bubbleType为7或自己操作时为2，否则为1
 */
fun resolveMsgType(entity: BuildChatMsgTableEntity, callConfigTable: CallConfigTable): Int {
    // Gives 1 only when bubbleType is not 7 and someone else performed the operation; otherwise 2.
    // Example: bubbleType 3 with operationId equal to your own id gives 2.
    return if (entity.bubbleType != 7 && !isSelfOperator(callConfigTable)) 1 else 2
}

/**
 * 判断操作人是否为自己
 */
private fun isSelfOperator(callConfigTable: CallConfigTable): Boolean {
    // Compares against the current user's id as read at call time.
    return callConfigTable.operationId == App.getInstance().getUserInfo.id
}

// ===========================================================================================
// 接听状态相关
// ===========================================================================================

/**
 * 判断自己是否已经接听
 */
fun isSelfJoined(roomJoinEntities: ArrayList<RoomJoinEntity>): Boolean {
    // A missing own entry compares null with 1 and gives false, so only status 1 counts as joined.
    return roomJoinEntities.find { it.userId == App.getInstance().getUserInfo.id }?.status == 1
}

/**
 * 判断用户是否已经接听
 */
fun isActive(userId: Long, roomJoinEntities: ArrayList<RoomJoinEntity>): Boolean {
    // The same rule applies to any user: absent, or a status other than 1, gives false.
    return roomJoinEntities.find { it.userId == userId }?.status == 1
}

/**
 * 判断是否仅存在两个接听者
 */
fun isP2PCall(roomJoinEntities: ArrayList<RoomJoinEntity>): Boolean {
    // Needs exactly two entries, both with status 1; two joined entries out of three gives false.
    return roomJoinEntities.size == 2 && roomJoinEntities.filter { it.status == 1 }.size == 2
}

/**
 * 获取：自己的身份状态
 *
 * @return 1：role为0且未接听，其余情况为0
 */
fun isSelfMaster(roomJoinEntities: ArrayList<RoomJoinEntity>): Int {
    // Only the own entry matters. Role 0 gives 1 when status is not 1 and 0 when it is. Role 2
    // stops the scan and gives 0. Any other role keeps scanning, so a later duplicate own entry
    // could still decide. No own entry gives 0.
    for (roomJoinEntity in roomJoinEntities) {
        if (roomJoinEntity.userId == App.getInstance().getUserInfo.id) {
            if (roomJoinEntity.role == 0) {
                return if (roomJoinEntity.status != 1) 1 else 0
            } else if (roomJoinEntity.role == 2) {
                break
            }
        }
    }
    return 0
}

/**
 * 获取：自己的身份状态
 *
 * @return 0：role为0且已接听，1：role为0且未接听，2：其他
 */
fun isMe(roomJoinEntities: ArrayList<RoomJoinEntity>): Int {
    // Same scan as isSelfMaster with a different encoding: role 0 with status 1 gives 0, and role
    // 0 otherwise gives 1. Role 2, other roles, or no own entry give 2.
    for (roomJoinEntity in roomJoinEntities) {
        if (roomJoinEntity.userId == App.getInstance().getUserInfo.id) {
            if (roomJoinEntity.role == 0) {
                return if (roomJoinEntity.status == 1) 0 else 1
            } else if (roomJoinEntity.role == 2) {
                break
            }
        }
    }
    return 2
}

/**
 * 把list中的状态参数同步到adapterList和roomJoinEntities
 */
fun syncRoomEntities(
    list: ArrayList<RoomJoinEntity>?,
    adapterList: ArrayList<RoomJoinSurfaceViewEntity>,
    roomJoinEntities: ArrayList<RoomJoinEntity>,
) {
    // A null list does nothing. Each incoming entry overwrites the seven status fields on every
    // matching entry in both lists, leaving renderers and other fields alone. Users absent from a
    // target list are not added to it.
    list?.forEach { roomJoinEntity ->
        adapterList.forEach { ripe ->
            if (roomJoinEntity.userId == ripe.userId) {
                ripe.role = roomJoinEntity.role
                ripe.status = roomJoinEntity.status
                ripe.addTime = roomJoinEntity.addTime
                ripe.sendMsgStatus = roomJoinEntity.sendMsgStatus
                ripe.openVideoStatus = roomJoinEntity.openVideoStatus
                ripe.audioStatus = roomJoinEntity.audioStatus
                ripe.videoStatus = roomJoinEntity.videoStatus
            }
        }
        roomJoinEntities.forEach { ripe ->
            if (roomJoinEntity.userId == ripe.userId) {
                ripe.role = roomJoinEntity.role
                ripe.status = roomJoinEntity.status
                ripe.addTime = roomJoinEntity.addTime
                ripe.sendMsgStatus = roomJoinEntity.sendMsgStatus
                ripe.openVideoStatus = roomJoinEntity.openVideoStatus
                ripe.audioStatus = roomJoinEntity.audioStatus
                ripe.videoStatus = roomJoinEntity.videoStatus
            }
        }
    }
}

// ===========================================================================================
// 建群相关
// ===========================================================================================

/**
 * 用通话成员发起建群
 */
fun createGroupFromCall(context: Activity, roomJoinEntities: ArrayList<RoomJoinEntity>) {
    // Starts at index 0 with an empty result list and loads every participant in order. Users
    // whose load returns null are left out of the list the callback receives.
    loadContactEntities(0, ArrayList(), roomJoinEntities) {
        val list = ArrayList<ContactEntity>()
        for (entity in it) {
            list.add(entity)
        }
        // One platform value routes through AppRouter with the collected userId values and a fixed
        // request code. Any other platform opens SelectCreateGroupActivity with the full contact
        // entities.
        if (App.getInstance().platform == "HugouWork") {
            val ids = ArrayList<Long>()
            list.forEach { contact -> ids.add(contact.userId) }
            AppRouter.openSelectGroupWithSelectedUsers(context, 2061, ids)
        } else {
            SelectCreateGroupActivity.startActivity(context, list, true)
        }
    }
}

/**
 * 逐个加载用户信息并转换为ContactEntity，全部加载完后回调
 */
private fun loadContactEntities(
    index: Int,
    contactEntityList: ArrayList<ContactEntity>,
    contactsList: List<RoomJoinEntity>,
    onResponse: ((ArrayList<ContactEntity>) -> Unit)?,
) {
    // Each call handles one index and recurses from inside the load callback, so users are fetched
    // one after another and the result keeps the input order. The call that reaches index equal to
    // size fires onResponse once; an empty input list fires it at once with an empty list.
    var idIndex = index
    if (index < contactsList.size) {
        UserCheckUtils.getInstance().loadUser(contactsList[idIndex].userId) { user: User? ->
            if (user == null) {
                loadContactEntities(++idIndex, contactEntityList, contactsList, onResponse)
            } else {
                // Each loaded contact is flagged as checked and as not choosable, and carries the
                // user's id, nickname and avatar.
                val entity = ContactEntity()
                entity.id = user.id
                entity.nickName = user.nickName
                entity.isCheck = true
                entity.isCannotChoose = true
                entity.avatar = user.avatar
                contactEntityList.add(entity)
                loadContactEntities(++idIndex, contactEntityList, contactsList, onResponse)
            }
        }
    } else {
        onResponse?.invoke(contactEntityList)
    }
}

// ===========================================================================================
// 提示
// ===========================================================================================

/**
 * 展示视频通话中的提示
 */
fun showCallingToast() {
    // Shows a success-style toast using the calling string resource.
    ToastUtils.success(R.string.video_calling_toast)
}

// ===========================================================================================
// 设备信息
// ===========================================================================================

/**
 * 记录设备支持的编解码器信息
 */
fun logSupportedVideoCodecs() {
    var videoStr = ""
    // Walks every codec the platform reports. A codec whose info lookup throws
    // IllegalArgumentException is logged and skipped.
    val numCodecs = MediaCodecList.getCodecCount()
    if (numCodecs > 0) {
        for (i in 0 until numCodecs) {
            val codecInfo: MediaCodecInfo? = try {
                MediaCodecList.getCodecInfoAt(i)
            } catch (e: IllegalArgumentException) {
                Logging.e("HardwareVideoEncoderFactory", "Cannot retrieve encoder codec info", e)
                null
            }

            // Only encoders are reported, each under its first MIME type starting with "video/";
            // encoders without one are skipped.
            if (codecInfo != null && codecInfo.isEncoder) {
                var encoderType: String? = null
                for (type in codecInfo.supportedTypes) {
                    if (type.startsWith("video/")) {
                        encoderType = type
                        break
                    }
                }

                if (encoderType != null) {
                    val capabilities: MediaCodecInfo.CodecCapabilities =
                        codecInfo.getCapabilitiesForType(encoderType)
                    // isHardwareAccelerated exists only from API 29, so older devices show an
                    // empty hardware field.
                    val isHwEncoder = if (Build.VERSION.SDK_INT >= 29) {
                        "${codecInfo.isHardwareAccelerated}"
                    } else {
                        ""
                    }
                    videoStr += String.format(
                        "{ name: %s, isHwSupport:%s ,color-format:%s},\n",
                        codecInfo.name, isHwEncoder, capabilities.colorFormats.joinToString()
                    )
                }
            }
        }
    }

    // All entries go out in one warning at the end; if no video encoder is found, the logged text
    // is empty.
    Logger.logWarn(WebRtcStatsReporter.getLogTag(), "device support video codec", videoStr)
}
