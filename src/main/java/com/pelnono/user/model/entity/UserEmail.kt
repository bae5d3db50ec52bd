/*
 * Holds one email address of a user with its id and a default flag, read by Gson from capitalized
 * or camel-case JSON keys and passed between Android components as a Parcel. writeToParcel and the
 * Parcel constructor must use the same order: id, email, isDefault.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class UserEmail() : Parcelable {
    /**
     * 邮箱id
     */
    @SerializedName("Id", alternate = ["id"])
    var id: Long = 0
    /**
     * 邮箱
     */
    @SerializedName("Email", alternate = ["email"])
    var email: String? = null
    /**
     * 是否是默认邮箱
     */
    @SerializedName("IsDefault", alternate = ["isDefault"])
    var isDefault: Boolean = false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(email)
        // The flag is stored as one byte, 1 for true and 0 for false, and the reader counts any
        // nonzero byte as true.
        parcel.writeByte(if (isDefault) 1 else 0)
    }

    override fun describeContents(): Int {
        // Zero means the Parcel holds no file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserEmail> {
        override fun createFromParcel(parcel: Parcel): UserEmail {
            return UserEmail(parcel)
        }

        override fun newArray(size: Int): Array<UserEmail?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        email = parcel.readString()
        isDefault = parcel.readByte() != 0.toByte()
    }
}
