/*
 * Describes the settings of one call, such as room and chat ids, call type, camera, mic and
 * speaker state, display users, layout and room options, and moves them through an Android Parcel.
 * create fills the identifying fields on an existing instance and returns it for chaining. reset
 * clears per-session display state but keeps the ids and the call type. writeToParcel and the
 * Parcel constructor, reached through CREATOR, must handle fields in exactly the same sequence and
 * with matching types, because a Parcel holds no field names.
 */
package com.pelnono.imbase.db.table

import android.os.Parcel
import android.os.Parcelable
import app.logging.Logger
import com.google.gson.annotations.Expose
import com.pelnono.base.App
import com.pelnono.imbase.internal_line.model.param.InternalLineVideoParam
import com.pelnono.imbase.kurento.extensions.removeRoomUser
import com.pelnono.imbase.kurento.model.entity.WebRtcEntity
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity

open class CallConfigTable : Parcelable {


    @Expose
    var chatType: Int = 2

    @Expose
    var users: ArrayList<RoomJoinEntity> = ArrayList()

    @Expose
    var callType: Int = 10001

    //虚拟背景
    @Expose
    var openVirtualBg: Boolean = true
    @Expose
    var openBeauty: Boolean = true

    //布局数量
    @Expose
    var layoutNumberType: Int = 2



    @Expose
    var approvalList: ArrayList<Long> = arrayListOf()

    @Expose
    var roomId: Long = 0L

    @Expose
    var chatId: Long = 0L

    @Expose
    var createUserId: Long? = null

    @Expose
    var operationId: Long = 0L


    //是否关闭摄像头
    @Expose
    var closeCamera = false

    //是否关闭麦克风
    @Expose
    var closeMic = false

    //是否关闭扬声器
    @Expose
    var closeSpeaker = false

    @Expose
    var devicePosition: Int = 0

    @Expose
    var bigShowUser: RoomJoinEntity? = null



    //是否视频邀请
    @Expose
    var isVideoInvite: Boolean = false

    // 是否是离线消息
    @Expose
    var isOfflineMsg: Boolean = false

    //当前会话时间
    @Expose
    var time: Long = 0L

    //场景
    @Expose
    var scenes: Int = 0

    //内部连备注
    @Expose
    var remarkInternalLine: InternalLineVideoParam? = null

    @Expose
    var webRtcEntity: WebRtcEntity? = null

    /**
     * 是否打开webrtc界面
     */
    @Expose
    var isStartActivity: Boolean = false

    @Expose
    var callTitle: String? = null

    @Expose
    var largeShowUser: RoomJoinEntity? = null

    /**
     * 是否打开最佳效果摄像头
     */
    @Expose
    var openMaxCamera = false

    @Expose
    var roomNum: Int  = 0

    // 是否关闭视频
    @Expose
    var turnOffVideo: Boolean = false

    // 是否禁言
    @Expose
    var noSendMsg: Boolean = false

    // 是否所有人可以邀请
    @Expose
    var ableInvite: Boolean = false

    // 密码
    @Expose
    var password: String? = null

    // 是否包含Approval
    @Expose
    var hasApprovalList: Boolean = false

    constructor()

    /**
     * Each read mirrors the write at the same position in writeToParcel. Booleans travel as one
     * byte, and any nonzero byte reads as true. A new field must be added at the same place on
     * both sides.
     */
    constructor(parcel: Parcel) : this() {
        roomId = parcel.readLong()
        chatId = parcel.readLong()
        chatType = parcel.readInt()
        // createUserId is written with writeValue, which stores a type tag, so a null value
        // round-trips. The as? Long cast yields null rather than throwing.
        createUserId = parcel.readValue(Long::class.java.classLoader) as? Long
        operationId = parcel.readLong()
        callType = parcel.readInt()
        closeCamera = parcel.readByte() != 0.toByte()
        closeMic = parcel.readByte() != 0.toByte()
        closeSpeaker = parcel.readByte() != 0.toByte()
        devicePosition = parcel.readInt()
        layoutNumberType = parcel.readInt()
        // readParcelable gives null wherever null was written, so bigShowUser, remarkInternalLine,
        // webRtcEntity and largeShowUser may come back null.
        bigShowUser = parcel.readParcelable(RoomJoinEntity::class.java.classLoader)
        isVideoInvite = parcel.readByte() != 0.toByte()
        isOfflineMsg = parcel.readByte() != 0.toByte()
        time = parcel.readLong()
        scenes = parcel.readInt()
        remarkInternalLine = parcel.readParcelable(InternalLineVideoParam::class.java.classLoader)
        webRtcEntity = parcel.readParcelable(WebRtcEntity::class.java.classLoader)
        isStartActivity = parcel.readByte() != 0.toByte()
        callTitle = parcel.readString()
        openVirtualBg = parcel.readByte() != 0.toByte()
        openBeauty = parcel.readByte() != 0.toByte()
        largeShowUser = parcel.readParcelable(RoomJoinEntity::class.java.classLoader)
        openMaxCamera = parcel.readByte() != 0.toByte()
        roomNum = parcel.readInt()
        turnOffVideo = parcel.readByte() != 0.toByte()
        noSendMsg = parcel.readByte() != 0.toByte()
        ableInvite = parcel.readByte() != 0.toByte()
        password = parcel.readString()
        // Reads the list written by writeList; the cast assumes that its elements were Longs.
        approvalList = parcel.readArrayList(java.lang.Long.TYPE.classLoader) as ArrayList<Long>
        hasApprovalList = parcel.readByte() != 0.toByte()
    }



    /**
     * Overwrites the call's identity fields on this instance and returns it, so it can follow the
     * constructor, as in CallConfigTable().create(...). serviceTime is stored in time, and scenes
     * defaults to 0; all other fields keep their current values.
     */
    fun create(roomId: Long, chatId: Long, chatType: Int,
         operationId: Long, callType: Int, serviceTime: Long, scenes: Int = 0): CallConfigTable {
        this.roomId = roomId
        this.chatId = chatId
        this.chatType = chatType
        this.operationId = operationId
        this.callType = callType
        this.time = serviceTime
        // closeCamera is derived from callType alone. create(..., callType = 10002, ...) sets it
        // to true and 10001 sets it to false, replacing any earlier value.
        this.closeCamera = callType == 10002
        this.scenes = scenes
        return this
    }



    /**
     * Returns the per-session display fields to their defaults, such as device position 0, layout
     * 2 and no display user, remark or password. roomId, chatId, callType, the camera, mic and
     * speaker flags and isVideoInvite are left unchanged.
     */
    fun reset(isResetUser: Boolean = true) {
        devicePosition = 0
        layoutNumberType = 2
        bigShowUser = null
        isOfflineMsg = false
        remarkInternalLine = null
        openMaxCamera = false
        password = null

        // The current user, found by App.instance.getUserInfo.id, is removed from users only when
        // isResetUser is true and chatType is 5. For other chat types the list is unchanged.
        if (isResetUser) {
            if (chatType == 5) {
                users.removeRoomUser(App.instance.getUserInfo.id)
            }
        }
        // Runs after every reset, whichever branch was taken.
        Logger.logWarn("sgl", "-----------chatId:${chatId}, " +
                "isVideoInvite:${isVideoInvite}")
    }

    /**
     * This sequence fixes the parcel layout. Nullable parcelables and strings may be written as
     * null, and writeList stores approvalList with a type tag for each element.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(roomId)
        parcel.writeLong(chatId)
        parcel.writeInt(chatType)
        parcel.writeValue(createUserId)
        parcel.writeLong(operationId)
        parcel.writeInt(callType)
        parcel.writeByte(if (closeCamera) 1 else 0)
        parcel.writeByte(if (closeMic) 1 else 0)
        parcel.writeByte(if (closeSpeaker) 1 else 0)
        parcel.writeInt(devicePosition)
        parcel.writeInt(layoutNumberType)
        parcel.writeParcelable(bigShowUser, flags)
        parcel.writeByte(if (isVideoInvite) 1 else 0)
        parcel.writeByte(if (isOfflineMsg) 1 else 0)
        parcel.writeLong(time)
        parcel.writeInt(scenes)
        parcel.writeParcelable(remarkInternalLine, flags)
        parcel.writeParcelable(webRtcEntity, flags)
        parcel.writeByte(if (isStartActivity) 1 else 0)
        parcel.writeString(callTitle)
        parcel.writeByte(if (openVirtualBg) 1 else 0)
        parcel.writeByte(if (openBeauty) 1 else 0)
        parcel.writeParcelable(largeShowUser, flags)
        parcel.writeByte(if (openMaxCamera) 1 else 0)
        parcel.writeInt(roomNum)
        parcel.writeByte(if (turnOffVideo) 1 else 0)
        parcel.writeByte(if (noSendMsg) 1 else 0)
        parcel.writeByte(if (ableInvite) 1 else 0)
        parcel.writeString(password)
        parcel.writeList(approvalList)
        parcel.writeByte(if (hasApprovalList) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CallConfigTable> {
        override fun createFromParcel(parcel: Parcel): CallConfigTable {
            return CallConfigTable(parcel)
        }

        override fun newArray(size: Int): Array<CallConfigTable?> {
            return arrayOfNulls(size)
        }
    }

}
