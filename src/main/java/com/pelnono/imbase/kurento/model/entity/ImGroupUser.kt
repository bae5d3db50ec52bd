/*
 * Holds one group member's id, avatar and nickname, read by Gson from capitalized or camel-case
 * keys and passed between Android components as a Parcelable. The parcel constructor must read
 * fields in the same order that writeToParcel writes them: userId, then avatar, then nickName.
 */
package com.pelnono.imbase.kurento.model.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ImGroupUser() : Parcelable {


    @Expose
    @SerializedName(value = "UserId", alternate = ["userId"])
    var userId: Long = 0

    @Expose
    @SerializedName(value = "Avatar", alternate = ["avatar"])
    var avatar: String? = null

    @Expose
    @SerializedName(value = "NickName", alternate = ["nickName"])
    var nickName: String? = null

    /**
     * Reads one Long and then two Strings; changing this order without changing writeToParcel
     * would shift every later value.
     */
    constructor(parcel: Parcel) : this() {
        userId = parcel.readLong()
        avatar = parcel.readString()
        nickName = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeString(avatar)
        parcel.writeString(nickName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImGroupUser> {
        override fun createFromParcel(parcel: Parcel): ImGroupUser {
            return ImGroupUser(parcel)
        }

        override fun newArray(size: Int): Array<ImGroupUser?> {
            // Returns an array of nulls for the caller to fill.
            return arrayOfNulls(size)
        }
    }

}
