package com.pelnono.imdb.db.entity

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * A remark this account set on another user or group (remarkTag text, group, video, …). The id is
 * the server's (a string, as the remark calls take it); screens hand it on as a Parcelable.
 */
class OtherRemarkEntity() : Serializable, Parcelable {
    var id: String? = null
    var userId: Long = 0
    var groupId: Long = 0
    var type: Int = 0
    var remark: String? = null
    var remarkTag: String? = null

    private constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        userId = parcel.readLong()
        groupId = parcel.readLong()
        type = parcel.readInt()
        remark = parcel.readString()
        remarkTag = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeLong(userId)
        parcel.writeLong(groupId)
        parcel.writeInt(type)
        parcel.writeString(remark)
        parcel.writeString(remarkTag)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OtherRemarkEntity> {
        override fun createFromParcel(parcel: Parcel) = OtherRemarkEntity(parcel)
        override fun newArray(size: Int) = arrayOfNulls<OtherRemarkEntity>(size)
    }
}
