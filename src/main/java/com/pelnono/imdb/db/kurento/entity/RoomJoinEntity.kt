/*
 * Holds one participant of a call room and carries it between screens as a Parcelable. create
 * fills in a fresh entry's identity and states. update copies the server-driven fields from a
 * newer entry of the same user and leaves id, groupType, bubbleType, position, names and the
 * selection flags as they were. writeToParcel and createFromParcel must handle all sixteen fields
 * in the same order and with the same types, so adding a field means changing both.
 */
package com.pelnono.imdb.db.kurento.entity

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * A user of a call room: role 1 caller/host, 0 callee; status 2 joined, 0 invited; video and
 * audio status 2 on.
 */
open class RoomJoinEntity : Serializable, Parcelable {
    var id: Long = 0
    var userId: Long = 0
    var role: Int = 0
    var addTime: Long = 0
    var status: Int = 0
    var groupType: Int = 0
    var videoStatus: Int = 0
    var audioStatus: Int = 0
    var openVideoStatus: Int = 0
    var sendMsgStatus: Int = 0
    var bubbleType: Int = 0
    /**
     * Starts at -1 rather than 0, which is a valid list index.
     */
    var position: Int = -1
    var nickName: String? = null
    var avatar: String? = null
    var check: Boolean = false
    var cannotChoose: Boolean = false

    /**
     * Returns this same object, not a copy; video, audio and the other fields keep their current
     * values.
     */
    fun create(userId: Long, role: Int, addTime: Long, status: Int, groupType: Int): RoomJoinEntity {
        this.userId = userId
        this.role = role
        this.addTime = addTime
        this.status = status
        this.groupType = groupType
        return this
    }

    /** Takes the role, join time and states of the same user's newer entry. */
    fun update(entity: RoomJoinEntity): RoomJoinEntity {
        // groupType is not copied, so an entry keeps the group type it was created with.
        userId = entity.userId
        role = entity.role
        addTime = entity.addTime
        status = entity.status
        videoStatus = entity.videoStatus
        audioStatus = entity.audioStatus
        openVideoStatus = entity.openVideoStatus
        sendMsgStatus = entity.sendMsgStatus
        return this
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id); parcel.writeLong(userId); parcel.writeInt(role); parcel.writeLong(addTime)
        parcel.writeInt(status); parcel.writeInt(groupType); parcel.writeInt(videoStatus); parcel.writeInt(audioStatus)
        parcel.writeInt(openVideoStatus); parcel.writeInt(sendMsgStatus); parcel.writeInt(bubbleType); parcel.writeInt(position)
        parcel.writeString(nickName); parcel.writeString(avatar)
        // Each Boolean goes as one byte, 1 for true; createFromParcel reads any nonzero byte as
        // true.
        parcel.writeByte(if (check) 1 else 0); parcel.writeByte(if (cannotChoose) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RoomJoinEntity> {
        /**
         * Uses the no-argument constructor and then reads the fields in exactly writeToParcel's
         * order.
         */
        override fun createFromParcel(parcel: Parcel): RoomJoinEntity = RoomJoinEntity().apply {
            id = parcel.readLong(); userId = parcel.readLong(); role = parcel.readInt(); addTime = parcel.readLong()
            status = parcel.readInt(); groupType = parcel.readInt(); videoStatus = parcel.readInt(); audioStatus = parcel.readInt()
            openVideoStatus = parcel.readInt(); sendMsgStatus = parcel.readInt(); bubbleType = parcel.readInt(); position = parcel.readInt()
            nickName = parcel.readString(); avatar = parcel.readString()
            check = parcel.readByte() != 0.toByte(); cannotChoose = parcel.readByte() != 0.toByte()
        }

        override fun newArray(size: Int): Array<RoomJoinEntity?> = arrayOfNulls(size)
    }
}
