/*
 * Describes one project a user took part in, with a name, role, description, and start and end
 * time stamps. Gson fills it from capitalized or camel-case JSON keys, and Android carries it
 * between components as a Parcel. writeToParcel stores the id, three strings and two longs, and
 * the Parcel constructor reads them back in that same order. The CREATOR companion builds
 * instances this way and also supplies arrays of empty slots.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 项目经验
 */
class UserProjectExperience() : Parcelable {
    /**
     * 项目经验id
     */
    @SerializedName("Id", alternate = ["id"])
    var id: Long = 0
    /**
     * 合作项目名称
     */
    @SerializedName("PeName", alternate = ["peName"])
    var peName: String? = null
    /**
     * 合作项目角色
     */
    @SerializedName("Role", alternate = ["role"])
    var role: String? = null
    /**
     * 合作项目描述
     */
    @SerializedName("Describe", alternate = ["describe"])
    var describe: String? = null
    /**
     * 参与合作开始时间（时间戳）
     */
    @SerializedName("StartTime", alternate = ["startTime"])
    var startTime: Long = 0
    /**
     * 参与合作结束时间（时间戳）
     */
    @SerializedName("EndTime", alternate = ["endTime"])
    var endTime: Long = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(peName)
        parcel.writeString(role)
        parcel.writeString(describe)
        // Both times are plain longs, so a time still at its default of 0 is carried as 0 and not
        // as a missing value.
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserProjectExperience> {
        override fun createFromParcel(parcel: Parcel): UserProjectExperience {
            return UserProjectExperience(parcel)
        }

        override fun newArray(size: Int): Array<UserProjectExperience?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        peName = parcel.readString()
        role = parcel.readString()
        describe = parcel.readString()
        startTime = parcel.readLong()
        endTime = parcel.readLong()
    }
}
