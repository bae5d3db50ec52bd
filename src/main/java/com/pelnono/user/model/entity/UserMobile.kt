/*
 * Holds one secondary mobile number of a user with its id and a default flag, read from JSON by
 * Gson and passed between Android components as a Parcel. Here the Parcel constructor comes before
 * writeToParcel, but both handle id, number and isDefault in that order.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class UserMobile() : Parcelable {
    /**
     * 子手机id
     */
    @SerializedName("Id", alternate = ["id"])
    var id: Long = 0
    /**
     * 子手机号
     */
    @SerializedName("Number", alternate = ["number"])
    var number: String? = null
    /**
     * 子手机号是否为默认手机号
     */
    @SerializedName("IsDefault", alternate = ["isDefault"])
    var isDefault: Boolean = false

    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        number = parcel.readString()
        // isDefault was written as byte 1 or 0, so any nonzero byte counts as true.
        isDefault = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(number)
        parcel.writeByte(if (isDefault) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserMobile> {
        override fun createFromParcel(parcel: Parcel): UserMobile {
            return UserMobile(parcel)
        }

        override fun newArray(size: Int): Array<UserMobile?> {
            return arrayOfNulls(size)
        }
    }
}
