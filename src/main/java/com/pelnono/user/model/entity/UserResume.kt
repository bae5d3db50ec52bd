/*
 * Describes a resume file a user has stored: its id, name, size, MIME type, address and type code.
 * Gson fills it from JSON under capitalized or camel-case keys, and Android carries it as a
 * Parcel. writeToParcel and the Parcel constructor use the same order: id, four strings, then
 * type.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class UserResume() : Parcelable {
    /**
     * 文件（简历）的唯一id
     */
    @SerializedName("Id", alternate = ["id"])
    var id: Long = 0
    /**
     * 文件（简历）的名称
     */
    @SerializedName("Name", alternate = ["name"])
    var name: String? = null
    /**
     * 文件（简历）的大小
     */
    @SerializedName("Size", alternate = ["size"])
    var size: String? = null
    /**
     * 文件（简历）的mime类型
     */
    @SerializedName("Mime", alternate = ["mime"])
    var mime: String? = null
    /**
     * 文件（简历）的地址
     */
    @SerializedName("FileAddress", alternate = ["fileAddress"])
    var fileAddress: String? = null
    /**
     * 文件（简历）类型
     */
    @SerializedName("Type", alternate = ["type"])
    var type: Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        // size is a String, not a number, so it is written and read with writeString and
        // readString and may be null, unlike the numeric fields.
        parcel.writeString(size)
        parcel.writeString(mime)
        parcel.writeString(fileAddress)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserResume> {
        override fun createFromParcel(parcel: Parcel): UserResume {
            return UserResume(parcel)
        }

        override fun newArray(size: Int): Array<UserResume?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        name = parcel.readString()
        size = parcel.readString()
        mime = parcel.readString()
        fileAddress = parcel.readString()
        type = parcel.readInt()
    }
}
