/*
 * Wraps a single integer marital status. Gson reads it from JSON as MaritalStatus or
 * maritalStatus, and a Parcel stores it as one int.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class UserMarital() : Parcelable {
    /**
     * 婚姻状态
     */
    @SerializedName("MaritalStatus", alternate = ["maritalStatus"])
    var maritalStatus: Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(maritalStatus)
    }

    override fun describeContents(): Int {
        // Zero means the Parcel holds no file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserMarital> {
        override fun createFromParcel(parcel: Parcel): UserMarital {
            return UserMarital(parcel)
        }

        override fun newArray(size: Int): Array<UserMarital?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        maritalStatus = parcel.readInt()
    }
}
