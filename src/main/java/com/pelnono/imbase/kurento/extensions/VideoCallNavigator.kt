/*
 * Routes a tap on a call message to the right screen and joins group calls, with the
 * VideoChatManager singleton holding the call state. openCallFromMessage looks up the cached
 * CallConfigTable for the message's group. It then branches on whether a call is running, on the
 * remark's publicType, and on whether the current user is listed and connected in the config's
 * users. The result is the record page, the call page, the user call setup page, or a server check
 * of whether a temporary group still exists. joinGroupCall builds a join request from
 * VideoChatManager state, and on success updateCallConfig writes the server's room data back into
 * the cached config and saves it.
 */
package com.pelnono.imbase.kurento.extensions

import android.content.Context
import android.os.Handler
import app.logging.Logger
import landelor.LandeLorApi
import chat.state.ChatMsgWrapper
import com.pelnono.base.App
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.extensions.toJson
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.DesUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.db.table.CallConfigTable
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.model.dto.JoinLandeLorParam
import com.pelnono.imbase.kurento.model.entity.ExistRoomEntity
import com.pelnono.imbase.kurento.model.entity.JoinRoomEntity
import com.pelnono.imbase.kurento.model.entity.WebRtcEntity
import com.pelnono.imbase.kurento.utils.lacksVideoChatPermission
import com.pelnono.imbase.kurento.utils.VideoChatMsgTableUtil
import com.pelnono.imbase.kurento.utils.VideoRingUtil
import com.pelnono.imbase.ui.activity.VideoCallRecordActivity
import com.pelnono.imbase.ui.activity.VideoCallSetActivity
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imdb.db.table.User
import com.pelnono.user.utils.UserCheckUtils
import org.greenrobot.eventbus.EventBus

/**
 * Shared log tag, also read by JoinFailureToast and JoinResultLogger in this package.
 */
val logTag = "IM消息123"

val fallbackTag = "TAGGEW"

/**
 * Public entry to the private startCallPage, called from GroupExistsCallback.
 */
fun openCallWith(context: Context, config: CallConfigTable, message: ChatMsgTable) {
    startCallPage(context, config, message)
}

/**
 * Public entry to the private openCallRecord, called from GroupExistsCallback and the
 * existence-check failure path.
 */
fun openRecordPage(holder: ViewHolder, message: ChatMsgTable) {
    openCallRecord(holder, message)
}

/**
 * Calls onResponse with the room's user list on success, and with null from the Int error-code
 * handler; when groupId is 0 it only toasts and never calls onResponse.
 */
fun joinGroupCall(groupId: Long, chatType: Int, scenes: Int, onResponse: (ArrayList<RoomJoinEntity>?) -> Unit) {
    Logger.logDebug(logTag, "加入临时群--joinRoom===groupId:$groupId")
    if (groupId == 0L) {
        ToastUtils.error(R.string.the_call_is_over)
        return
    }
    // Config may be null. The request then carries roomNum 0, and updateCallConfig only refreshes
    // the room users.
    val config = VideoChatManager.instance().getCallConfig(groupId)
    val param = JoinLandeLorParam().apply {
        roomNum = config?.roomNum ?: 0
        // The password is sent only when non-empty, DES-encrypted through DesUtils; otherwise the
        // param keeps its default.
        val password: String? = VideoChatManager.instance().getPassword()
        if (!password.isNullOrEmpty()) {
            this.password = DesUtils.getInstance().encryptForDes(password, "DES_KEY_PLACEHOLDER")
        }
        // Status flags use 1 for enabled and 2 for disabled, for both video and audio.
        videoStatus = if (VideoChatManager.instance().isVideoEnabled()) 1 else 2
        audioStatus = if (VideoChatManager.instance().isAudioEnabled()) 1 else 2
    }
    Logger.logDebug(logTag, "加入临时群--joinRoom===groupId:$groupId, param:${param.toJson()}")
    LandeLorApi.instance.joinRoom(App.instance.getUserInfo.key, groupId, scenes, param.getBody())
        .io_main()
        .subscribeBy(
            { data: JoinRoomEntity? ->
                val users: ArrayList<RoomJoinEntity> = data?.groupUsers ?: ArrayList<RoomJoinEntity>()
                Logger.logDebug(logTag, "加入临时群--成功")
                // The join is marked and the ring stopped before the config is updated, and the
                // config is saved before onResponse runs, so the callback reads the refreshed
                // config.
                VideoChatManager.instance().onJoinSuccess()
                VideoRingUtil.instance().stop()
                updateCallConfig(data, config, users)
                onResponse(users)
            },
            JoinFailureToast,
            { code: Int ->
                Logger.logDebug(logTag, "加入临时群--失败code:$code")
                // Room state is cleared on every error code before any dismissal.
                VideoChatManager.instance().clearRoomState(null, groupId, chatType)
                // Only these two codes also dismiss the call.
                if (code == 10001 || code == 20003) {
                    Logger.logDebug(logTag, "加入临时群--失败code:$code")
                    VideoChatManager.instance().dismissCall(groupId, chatType)
                }
                onResponse(null)
            },
            JoinResultLogger,
            isShowLoading = true
        )
}

/**
 * Room users are always pushed to VideoChatManager. Config fields are overwritten and saved only
 * when both the result and the config are non-null.
 */
fun updateCallConfig(result: JoinRoomEntity?, config: CallConfigTable?, groupUsers: ArrayList<RoomJoinEntity>) {
    VideoChatManager.instance().setRoomUsers(groupUsers)
    if (result != null && config != null) {
        //更新的信息
        config.users = groupUsers
        // An empty password from the server keeps the stored one instead of clearing it.
        if (!result.password.isNullOrEmpty()) {
            config.password = DesUtils.getInstance().descryptForDes(
                result.password!!,
                "DES_KEY_PLACEHOLDER"
            )
        }
        config.turnOffVideo = result.turnOffVideo
        config.noSendMsg = result.noSendMsg
        config.roomNum = result.roomNum
        config.roomId = result.id
        config.callTitle = result.name //群聊名称
        config.ableInvite = result.ableInvite
        config.approvalList = result.approvalList
        VideoChatManager.instance().saveCallConfig(config)
    }
}

/**
 * Scans the config's users for the current user id; an empty list gives false.
 */
private fun isSelfInUsers(config: CallConfigTable): Boolean {
    val selfId = App.instance.getUserInfo.id
    for (user in config.users) {
        if (user.userId == selfId) {
            return true
        }
    }
    return false
}

/**
 * When the current user is no longer listed, the call is dismissed and the record page shown;
 * otherwise the active-call path decides.
 */
private fun resolveMembership(config: CallConfigTable, holder: ViewHolder, message: ChatMsgTable, groupId: Long) {
    val notInUsers = !isSelfInUsers(config)
    if (notInUsers) {
        Logger.logWtfTagged(logTag, "4====我已不再users中:$notInUsers")
        VideoChatManager.instance().dismissCall(groupId, message.chatType)
        openCallRecord(holder, message)
    } else {
        Logger.logWtfTagged(logTag, "6====通话存在、拒绝-》进入视频接听、拒绝页")
        resolveActiveCall(holder, message, groupId)
    }
}

/**
 * Returns the status of the first entry matching the current user, where only status 1 counts as
 * connected. A user who is absent or listed with another status gives false.
 */
private fun isSelfConnected(config: CallConfigTable): Boolean {
    val selfId = App.instance.getUserInfo.id
    for (user in config.users) {
        if (user.userId == selfId) {
            return user.status == 1
        }
    }
    return false
}

/**
 * A remark with publicType 5 needs the server existence check. Any other value, or a null remark,
 * goes straight to the membership check.
 */
private fun resolveByPublicType(holder: ViewHolder, config: CallConfigTable, message: ChatMsgTable, groupId: Long) {
    val remark = message.remark
    if (remark?.publicType == 5) {
        checkTemparyGroupExist(groupId, holder, config, message)
    } else {
        resolveMembership(config, holder, message, groupId)
    }
}

/**
 * The group id comes from the remark's publicObjectId, or 0 when absent. With no cached config the
 * record page opens. During any call only the current room reopens; otherwise publicType and
 * membership decide.
 */
fun openCallFromMessage(holder: ViewHolder, chatMsg: ChatMsgTable) {
    val groupId: Long = chatMsg.remark?.publicObjectId ?: 0L

    // Only read on the in-call branch.
    val isCurrentRoom: Boolean = VideoChatManager.instance().isCurrentRoom(groupId)

    val config: CallConfigTable? = VideoChatManager.instance().getCallConfig(groupId)
    val isInCall = VideoChatManager.instance().isInCall()
    if (config == null) {
        Logger.logWtfTagged(logTag, "1====通话不存在-》进入回拨页")
        openCallRecord(holder, chatMsg)
    } else {
        if (isInCall) {
            resolveRoomAvailability(holder.context, isCurrentRoom, config, chatMsg)
        } else {
            resolveByPublicType(holder, config, chatMsg, groupId)
        }
    }
}

/**
 * Removes every entry with that userId through the iterator, so removal during the loop is
 * allowed; for example, ids [1, 2, 1] with userId 1 leave [2].
 */
fun <T : RoomJoinEntity> ArrayList<T>.removeRoomUser(userId: Long) {
    val iterator = this.iterator()
    while (iterator.hasNext()) {
        val next: RoomJoinEntity = iterator.next()
        if (next.userId == userId) {
            iterator.remove()
        }
    }
}

/**
 * A response saying the room no longer exists dismisses the call. checkRoom is then called whether
 * or not data is null, with duration 0 when it is. A request failure opens the record page.
 */
private fun checkTemparyGroupExist(groupId: Long, holder: ViewHolder, config: CallConfigTable, message: ChatMsgTable) {
    LandeLorApi.instance.checkExists(App.instance.getUserInfo.key, groupId)
        .io_main()
        .subscribeBy({ data: ExistRoomEntity? ->
            if (data != null) {
                if (!data.exists) {
                    VideoChatManager.instance().dismissCall(groupId, message.chatType)
                }
            }
            VideoChatMsgTableUtil.instance()
                .checkRoom(groupId, data?.duration ?: 0L, GroupExistsCallback(data, holder, config, message))
            Logger.logWtfTagged(VideoChatManager.instance().currentTag(), "判断临时群是否存在--成功")
        }, { error: String ->
            openRecordPage(holder, message)
            Logger.logWtfTagged(
                VideoChatManager.instance().currentTag(),
                "判断临时群是否存在--失败$error"
            )
        }, true)
}

/**
 * Does nothing unless the config carries a WebRTC entity. A remote SDP is applied only when
 * present.
 */
private fun applyWebRtcOffer(config: CallConfigTable, groupId: Long) {
    val webRtcEntity: WebRtcEntity? = config.webRtcEntity
    if (webRtcEntity != null) {
        VideoChatManager.instance().setWebRtc(groupId, webRtcEntity)
        val sdp = webRtcEntity.sdp
        if (sdp != null) {
            VideoChatManager.instance()
                .setRemoteSdp(webRtcEntity.userId, sdp)
            // Only when the current user created the call does it subscribe to the remote user,
            // 3000 ms after the SDP is set.
            val createUserId = config.createUserId
            if (createUserId != null && createUserId == App.instance.getUserInfo.id) {
                //当前是主动方
                Handler().postDelayed({
                    VideoChatManager.instance()
                        .subscribeUser(webRtcEntity.userId)
                }, 3000)
            }
        }
    }
}

/**
 * Re-reads the config by group id, falling back to the record page if it is gone. A connected
 * current user gets the call dismissed and the user call page; anyone else gets the call page,
 * with the WebRTC offer applied after the page is started.
 */
private fun resolveActiveCall(holder: ViewHolder, message: ChatMsgTable, groupId: Long) {
    val config: CallConfigTable? = VideoChatManager.instance().getCallConfig(groupId)
    if (config == null) {
        Logger.logWtfTagged(logTag, "11====通话不存在-》进入回拨页")
        openCallRecord(holder, message)
        return
    }
    if (isSelfConnected(config)) {
        VideoChatManager.instance().dismissCall(groupId, message.chatType)
        openUserCall(config, message, holder)
    } else {
        startCallPage(holder.context, config, message)
        applyWebRtcOffer(config, groupId)
    }
}

/**
 * Loads the user for config.chatId. A null user does nothing, msgType 23 posts the message on
 * EventBus, and other types open VideoCallSetActivity for that user.
 */
private fun openUserCall(config: CallConfigTable, message: ChatMsgTable, holder: ViewHolder) {
    UserCheckUtils.getInstance()
        .loadUserFromAllSources(config.chatId, fun(user: User?) {
            if (user != null) {
                if (message.msgType == 23) {
                    EventBus.getDefault().post(ChatMsgWrapper(message))
                } else {
                    VideoCallSetActivity.startActivity(
                        holder.context,
                        user.id,
                        config.chatType,
                        user.showName,
                        user.avatar
                    )
                }
            }
        })
}

/**
 * The floating call page is reused only when the config's room is active, the floating view is
 * shown, a top activity exists and it does not lack video chat permission. Every other case
 * launches VideoCallSetActivity with the config and message.
 */
private fun startCallPage(context: Context, config: CallConfigTable, message: ChatMsgTable) {
    val currentActivity: BaseActivity? = AppManager.instance().getTopActivity()
    val manager: VideoChatManager = VideoChatManager.instance()
    val isCurrent: Boolean = manager.isRoomActive(config.roomId)
    if (isCurrent && manager.isFloatingShown() && currentActivity != null) {
        if (currentActivity.lacksVideoChatPermission()) {
            VideoCallSetActivity.startActivity(context, config, message)
        } else {
            manager.showCallPage()
        }
    } else {
        VideoCallSetActivity.startActivity(context, config, message)
    }
}

/**
 * Messages of msgType 23 are posted on EventBus as a ChatMsgWrapper instead of opening the record
 * activity.
 */
private fun openCallRecord(holder: ViewHolder, message: ChatMsgTable) {
    if (message.msgType == 23) {
        EventBus.getDefault().post(ChatMsgWrapper(message))
    } else {
        VideoCallRecordActivity.startActivity(holder.context, message)
    }
}

/**
 * 当前房间
 */
private fun resolveRoomAvailability(context: Context, isCurrent: Boolean, config: CallConfigTable, message: ChatMsgTable) {
    // Only the current room reopens the call page; another room just gets notifyNotCurrent while a
    // call runs.
    if (isCurrent) {
        Logger.logWtfTagged(logTag, "2====正是当前通话-> 进入视频页")
        startCallPage(context, config, message)
    } else {
        Logger.logWtfTagged(logTag, "3====不是当前通话-》toast提示")
        VideoChatManager.instance().notifyNotCurrent()
    }
}
