package com.pelnono.imbase.kurento

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.room.EntityList
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.im.model.ImSendMessage
import com.pelnono.imbase.db.table.CallConfigTable
import com.pelnono.imbase.kurento.extensions.joinGroupCall
import com.pelnono.imbase.kurento.extensions.loadCallConfigMap
import com.pelnono.imbase.kurento.extensions.showCallingToast
import com.pelnono.imbase.kurento.model.entity.RoomJoinSurfaceViewEntity
import com.pelnono.imbase.kurento.model.entity.VideoChatEntity
import com.pelnono.imbase.kurento.model.entity.WebRtcEntity
import com.pelnono.imbase.kurento.utils.VideoAudioManager
import com.pelnono.imbase.kurento.utils.VideoRingUtil
import com.pelnono.imbase.kurento.widget.MySurfaceViewRenderer
import com.pelnono.imbase.utils.CallConfigUtils
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity
import com.pelnono.imdb.db.table.ChatMsgTable
import org.greenrobot.eventbus.EventBus
import org.webrtc.CameraEnumerationAndroid
import org.webrtc.VideoTrack
import videoevent.FloatingVideoChangeEvent
import videoevent.HangUpEvent
import videoevent.VideoChangeEvent

/**
 * State of the voice/video call this device takes part in: whether a call runs or is being
 * started, the room and chat it belongs to, its members and their views, and the stored room
 * configurations (CallConfigUtils). The media engine itself is the webrtc stand-in: tracks and
 * streams are only recorded, nothing is captured or sent.
 */
class VideoChatManager private constructor() {
    private var inCall = false
    private var chatId = 0L
    private val configs = CallConfigUtils()

    /** Set while a call is being started, before it runs. */
    var isStarting = false

    /** The running call's room, caller, chat type, room kind and operation. */
    var roomId = 0L
    var userId = 0L
    var chatType = 2
    var landeLorType = 0
    var operationId = 0L

    /** Members (with their views) of the running call, and this device's own entry. */
    var roomJoinEntities: ArrayList<RoomJoinSurfaceViewEntity> = arrayListOf()
    var selfEntity: RoomJoinSurfaceViewEntity? = null
    val surfaceViews: HashMap<Long, MySurfaceViewRenderer> = hashMapOf()

    /** The members the floating window shows, kept until the window's service starts. */
    var pendingEntityList: EntityList? = null

    /** First member shown by the floating window, and its video size. */
    var startIndex = 0
    var videoWidth = 360
    var videoHeight = 640

    /** Whether the speaking frame is drawn around the speaking member. */
    var isSpeakingEnabled = true

    private var bigEntity: RoomJoinSurfaceViewEntity? = null
    private var pageStart = 0
    private var videoOn = true
    private var audioOn = true
    private var mutedAll = false
    private var hasMute = false
    private var pushing = false
    private var joining = false
    private var pulledIn = false
    private var minimized = false
    private var inBackground = false
    private var p2pConnected = false
    private var hasPendingJoin = false
    private var pendingJoinList: ArrayList<RoomJoinEntity>? = null
    private var floatingEvent: FloatingVideoChangeEvent? = null
    private var floatingShowing = false
    private var iceUploadEnabled = true
    private var iceUploadPending = false
    private var serviceCache = false
    private var operator: Long? = null
    private var bitrate = 0
    private var frameRate = 0
    private var captureFormat: CameraEnumerationAndroid.CaptureFormat? = null
    private var layoutMode = 2
    private val remoteSdp = hashMapOf<Long, String>()
    private val enabledTracks = hashMapOf<Long, VideoTrack>()
    private val mutedUsers = hashSetOf<Long>()

    fun logTag(): String = "VideoChat"
    fun currentTag(): String = logTag()

    fun isInCall(): Boolean = inCall
    fun isCalling(): Boolean = inCall
    fun setInCall(inCall: Boolean) {
        this.inCall = inCall
        if (inCall) isStarting = false
    }

    fun setChatId(chatId: Long) {
        this.chatId = chatId
    }

    /** The chat of the running call, 0 when none runs. */
    fun currentChatId(): Long = chatId

    /** Messages of a call group (group type 2) reach the session list only while its call runs. */
    fun isReceiveGroup(): Boolean = inCall

    /** A call of this device is offered or runs (the headset receiver switches its sound). */
    fun isVideo(): Boolean = inCall || isStarting

    /** The same, read as a property (the chat's call-invite bar). */
    @get:JvmName("isVideoValue")
    val isVideo: Boolean get() = isVideo()

    /** A call here holds the camera (a video call, its camera on): no photo may be taken meanwhile. */
    fun isCameraBlocked(): Boolean = (isVideo() && videoOn && callInfo()?.closeCamera != true).also { if (it) showCallingToast() }

    /** The ring plays while a call is offered and not yet running. */
    fun needRing(): Boolean = isStarting && !inCall
    // ---- stored room configurations

    fun getCallConfig(roomId: Long): CallConfigTable? = configs.getTable(roomId)
    fun getTable(roomId: Long): CallConfigTable? = configs.getTable(roomId)
    fun saveCallConfig(table: CallConfigTable) = configs.saveTable(table)
    fun callInfo(): CallConfigTable? = getCallConfig(roomId)
    fun scenes(): Int = callInfo()?.scenes ?: configs.getScenes()
    fun getPassword(): String? = callInfo()?.password

    /** The stored room of a chat, or null. */
    fun findByChatId(chatId: Long): CallConfigTable? {
        return loadCallConfigMap().map.values.firstOrNull { it.chatId == chatId }
    }

    fun isSameRoom(roomId: Long?): Boolean = roomId != null && roomId == this.roomId
    fun isCurrentRoom(roomId: Long): Boolean = inCall && roomId == this.roomId

    /** Busy: a call runs or is being started. */
    fun isBusy(): Boolean = inCall || isStarting

    fun setWebRtc(roomId: Long, entity: WebRtcEntity) = configs.saveWebRtcEntity(roomId, entity)

    /** The room of a chat ended: its stored configuration goes. */
    fun dismissCall(roomId: Long, chatType: Int) {
        configs.removeTable(roomId, chatType)
        if (roomId == this.roomId) hangUp()
    }

    /** A failed join or exit leaves no running state for the room. */
    fun clearRoomState(table: CallConfigTable?, roomId: Long, chatType: Int) {
        if (roomId == this.roomId) hangUp()
    }

    fun onExitRoomError(message: String?, roomId: Long, chatType: Int) = clearRoomState(null, roomId, chatType)

    fun updateCallState(roomId: Long, state: Int) {
        getCallConfig(roomId)?.let { saveCallConfig(it) }
    }

    fun refreshCallState() {
        EventBus.getDefault().post(VideoChangeEvent())
    }

    fun refreshVideoLayout(table: CallConfigTable) = saveCallConfig(table)

    fun updateUserAudioStatus(table: CallConfigTable, userId: Long, status: Int) {
        table.users.filter { it.userId == userId }.forEach { it.audioStatus = status }
    }

    fun updateUserVideoStatus(table: CallConfigTable, userId: Long, status: Int) {
        table.users.filter { it.userId == userId }.forEach { it.videoStatus = status }
    }

    /** This member's status (1 on, 2 off) in the running room. */
    fun updateMemberStatus(userId: Long, videoStatus: Int, audioStatus: Int) {
        callInfo()?.let {
            updateUserVideoStatus(it, userId, videoStatus)
            updateUserAudioStatus(it, userId, audioStatus)
            saveCallConfig(it)
        }
    }

    fun setRoomUsers(users: ArrayList<RoomJoinEntity>) {
        configs.setJoinedUsers(users)
    }

    // ---- starting, joining and leaving

    /** Starts (or returns to) the call of a room: the call screen opens. */
    fun startCall(operationId: Long, roomId: Long, chatType: Int, users: ArrayList<RoomJoinEntity>?, callType: Int, scenes: Int) {
        this.operationId = operationId
        this.roomId = roomId
        this.chatType = chatType
        this.landeLorType = callType
        this.userId = App.instance.getUserInfo.id
        users?.let { setRoomUsers(it) }
        configs.setScenes(scenes)
        openCallScreen(App.instance)
    }

    /**
     * Invited to a call (content type 8009, carrying the call's config as the inviter keeps it):
     * the config is kept, with this user among its members not yet joined, and the invite card
     * (InviteVideoFloatingService) asks this user to answer.
     */
    fun onInvited(invite: ImSendMessage<CallConfigTable>) {
        val config = invite.content ?: return
        invite.operationId?.let { config.operationId = it }
        saveCallConfig(config)
        App.instance.startService(Intent().setClassName(App.instance, "com.pelnono.imbase.kurento.service.InviteVideoFloatingService").putExtra("RoomId", config.roomId))
    }

    /** Joins a room from a call card (the card's message keeps the room). */
    fun startVideoCall(operationId: Long, roomId: Long, chatType: Int, users: ArrayList<RoomJoinEntity>?, callType: Int, scenes: Int, chatMsg: ChatMsgTable) {
        configs.bindChatMsgKey(roomId, chatMsg.uniqueKey)
        startCall(operationId, roomId, chatType, users, callType, scenes)
    }

    private fun openCallScreen(context: Context) {
        val intent = Intent().setClassName(context, "com.pelnono.imbase.kurento.VideoChatActivity")
            .putExtra("RoomId", roomId)
            .putExtra("userId", userId)
            .putExtra("chatType", chatType)
            .putExtra("landeLorType", landeLorType)
            .putExtra("operationId", operationId)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** The call screen opened for the call described by entity. */
    fun initCall(entity: VideoChatEntity, isFromService: Boolean) {
        if (isFromService && inCall) return
        roomId = entity.roomId
        userId = entity.userId
        chatType = entity.chatType
        operationId = entity.operationId
        landeLorType = entity.landeLorType
        setInCall(true)
        getCallConfig(roomId)?.let { chatId = it.chatId }
        // An invitee not yet in the room (status 0) joins it as its call screen opens; the screen
        // then shows the room's members.
        val me = App.instance.getUserInfo.id
        if (entity.invitee && callInfo()?.users?.any { it.userId == me && it.status == 0 } == true) {
            joinGroupCall(roomId, chatType, scenes()) { users -> users?.let { joinRoom(roomId, it); refreshCallState() } }
        }
    }

    fun onJoinSuccess() {
        joining = false
        setInCall(true)
    }

    /** Members joined the room: their entries are kept in the order given. */
    fun joinRoom(roomId: Long, list: ArrayList<RoomJoinEntity>?) {
        if (roomId != this.roomId || list == null) return
        list.forEach { e ->
            if (roomJoinEntities.none { it.userId == e.userId }) {
                roomJoinEntities.add(RoomJoinSurfaceViewEntity().also {
                    it.userId = e.userId; it.role = e.role; it.status = e.status
                    it.videoStatus = e.videoStatus; it.audioStatus = e.audioStatus
                })
            }
        }
    }

    fun roomMembers(): ArrayList<RoomJoinSurfaceViewEntity> = roomJoinEntities

    /** Asks the members of the running call whether this user may end it for everyone (owner or manager). */
    fun hasManagePermission(onResponse: (Boolean) -> Unit) {
        val me = App.instance.getUserInfo.id
        onResponse(callInfo()?.users?.any { it.userId == me && it.role >= 1 } == true || callInfo()?.createUserId == me)
    }

    /** Whether the room still is a temporary group with members; onResponse(true) when it changed to one. */
    fun checkTemporaryGroup(onResponse: (Boolean) -> Unit) {
        onResponse(callInfo()?.chatType == 5)
    }

    fun inviteMember(activity: Activity) {
        configs.inviteVideo(roomId, callInfo()?.chatId ?: 0L)
    }

    fun isInvited(): Boolean = callInfo()?.isVideoInvite == true

    /** Ends the running call on this device: its call screen closes. */
    fun hangUp() {
        inCall = false
        isStarting = false
        chatId = 0L
        // the next call starts with camera and microphone on
        videoOn = true
        if (!audioOn) switchAudio()
        VideoRingUtil.instance().stop()
        AppManager.instance().finishActivityByName("com.pelnono.imbase.kurento.VideoChatActivity")
    }

    /** Leaves the room: members, views and streams are dropped; a call running here ends (HangUpEvent). */
    fun releaseRoom() = if (isBusy()) release() else clearRoom()

    private fun clearRoom() {
        roomJoinEntities.clear()
        selfEntity = null
        bigEntity = null
        surfaceViews.clear()
        enabledTracks.clear()
        pushing = false
        p2pConnected = false
        pageStart = 0
    }

    fun release() {
        clearRoom()
        hangUp()
        EventBus.getDefault().post(HangUpEvent())
    }

    fun clearSession() {
        pendingJoinList = null
        hasPendingJoin = false
        floatingEvent = null
        pendingEntityList = null
    }

    fun notifyNotCurrent() {
        minimized = false
    }

    // ---- media (recorded only: the webrtc engine is a stand-in)

    fun startPushStream() {
        pushing = true
    }

    fun startPeerPushStream() = startPushStream()
    fun isPushing(): Boolean = pushing

    fun setRemoteSdp(userId: Long, sdp: String) {
        remoteSdp[userId] = sdp
    }

    fun subscribeUser(userId: Long) {
        remoteSdp[userId]?.let { joinRoom(roomId, arrayListOf(RoomJoinEntity().also { e -> e.userId = userId })) }
    }

    fun enableVideoTrack(userId: Long, track: VideoTrack) {
        track.setEnabled(true)
        enabledTracks[userId] = track
    }

    fun disableVideoTrack(userId: Long, track: VideoTrack) {
        track.setEnabled(false)
        if (enabledTracks[userId] === track) enabledTracks.remove(userId)
    }

    fun hasRemoteVideo(userId: Long): Boolean = enabledTracks.containsKey(userId)

    /** Turns this device's video on or off; returns the new status (1 on, 2 off). */
    fun switchVideo(): Int {
        videoOn = !videoOn
        return if (videoOn) 1 else 2
    }

    /** Turns this device's microphone on or off; returns the new status (1 on, 2 off). */
    fun switchAudio(): Int {
        audioOn = !audioOn
        VideoAudioManager.instance().switchMute(!audioOn)
        return if (audioOn) 1 else 2
    }

    fun switchCamera() {}

    /** The call is answered from the chat's invite bar with the microphone off, as a voice call, or as a video call. */
    fun closeMic() {
        if (audioOn) switchAudio()
    }

    fun switchToVoice() {
        if (videoOn) switchVideo()
    }

    fun switchToVideo() {
        if (!videoOn) switchVideo()
    }

    fun isVideoOn(): Boolean = videoOn
    fun isVideoEnabled(): Boolean = videoOn
    fun isVideoEnabled(entity: RoomJoinEntity): Boolean = entity.videoStatus != 2
    fun isAudioEnabled(): Boolean = audioOn
    fun isMute(userId: Long): Boolean = mutedUsers.contains(userId) || (userId == App.instance.getUserInfo.id && !audioOn)
    fun isMutedAll(): Boolean = mutedAll
    fun hasMute(): Boolean = hasMute
    fun setHasMute(hasMute: Boolean) {
        this.hasMute = hasMute
        mutedAll = hasMute
    }

    fun setBitrate(index: Int) {
        bitrate = index
    }

    fun setFrameRate(rate: Int) {
        frameRate = rate
    }

    fun setCaptureFormat(format: CameraEnumerationAndroid.CaptureFormat) {
        captureFormat = format
    }

    fun setLayoutMode(mode: Int, save: Boolean) {
        layoutMode = mode
    }

    /** The media server of the running call; the stand-in engine connects to none. */
    fun getServiceIp(): String = ""
    fun setServiceCache(cache: Boolean) {
        serviceCache = cache
    }

    fun isIceUploadEnabled(): Boolean = iceUploadEnabled
    fun setIceUploadEnabled(enabled: Boolean) {
        iceUploadEnabled = enabled
    }

    fun setIceUploadPending(pending: Boolean) {
        iceUploadPending = pending
    }

    fun setP2pConnected(connected: Boolean) {
        p2pConnected = connected
    }

    // ---- views of the call screen

    fun bigEntity(): RoomJoinSurfaceViewEntity? = bigEntity
    fun setBigEntity(entity: RoomJoinSurfaceViewEntity?) {
        bigEntity = entity
    }

    fun localEntity(): RoomJoinSurfaceViewEntity? = selfEntity
    fun setSmallEntity(entity: RoomJoinSurfaceViewEntity?) {
        selfEntity = entity
    }

    fun recordBigViewEvent(event: videoevent.ShowBigViewEvent) {
        bigEntity = event.entity
    }

    /** Swaps the big view and the small own view. */
    fun changeView() {
        val big = bigEntity
        bigEntity = selfEntity
        selfEntity = big
    }

    fun pageStart(): Int = pageStart
    fun setPageStart(start: Int) {
        pageStart = start
    }

    fun pendingJoinList(): ArrayList<RoomJoinEntity>? = pendingJoinList
    fun setPendingJoinList(list: ArrayList<RoomJoinEntity>?) {
        pendingJoinList = list
    }

    fun hasPendingJoin(): Boolean = hasPendingJoin
    fun setHasPendingJoin(pending: Boolean) {
        hasPendingJoin = pending
    }

    fun setJoining(joining: Boolean) {
        this.joining = joining
    }

    fun setPulledIn(pulledIn: Boolean) {
        this.pulledIn = pulledIn
    }

    fun setOperator(operator: Long?) {
        this.operator = operator
    }

    fun setInBackground(inBackground: Boolean) {
        this.inBackground = inBackground
    }

    fun isMinimized(): Boolean = minimized
    fun onActivityResumed() {
        minimized = false
        inBackground = false
    }

    fun onNetChange(isConnected: Boolean) {}

    /** The call log of this call is kept by the room configuration. */
    fun recordCallLog() {
        callInfo()?.let { saveCallConfig(it) }
    }

    fun floatingEvent(): Any = floatingEvent ?: FloatingVideoChangeEvent(roomJoinEntities)
    fun setFloatingEvent(event: FloatingVideoChangeEvent) {
        floatingEvent = event
        pendingEntityList = EntityList(event.entities)
    }

    fun setFloatingData(data: EntityList?) {
        pendingEntityList = data
    }

    /** The screen turned: the floating video takes a third of the new width, at 9:16. */
    fun refreshOnConfigChange() {
        videoWidth = App.instance.resources.displayMetrics.widthPixels / 3
        videoHeight = videoWidth * 16 / 9
    }

    fun setFloatingShowing(showing: Boolean) {
        floatingShowing = showing
        minimized = showing
    }

    /** The call screen is in front (not the floating window). */
    fun isVideoTop(): Boolean = inCall && !minimized
    fun isVideoDialogTop(): Boolean = false

    /** The room's call runs here; the floating window shows it; back to the full call screen. */
    fun isRoomActive(roomId: Long): Boolean = isCurrentRoom(roomId)
    fun isFloatingShown(): Boolean = floatingShowing
    fun showCallPage() = openCallScreen(App.instance)

    companion object {
        private val INSTANCE by lazy { VideoChatManager() }

        @JvmStatic
        fun instance(): VideoChatManager = INSTANCE
    }
}
