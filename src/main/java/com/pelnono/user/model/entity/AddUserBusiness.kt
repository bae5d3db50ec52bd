/*
 * Holds one user's work record with its nested experiences and card config. Gson reads it from
 * JSON, and it moves between components as a Parcelable. writeToParcel and the Parcel constructor
 * must handle all eleven fields in the same order, so adding a field means editing both at the
 * same position.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * @describe  用户工作经历实体类
 */
class AddUserBusiness() : Parcelable {

    @SerializedName(value = "StartTime", alternate = ["startTime"])
    var startTime: Long = 0

    @SerializedName(value = "EndTime", alternate = ["endTime"])
    var endTime: Long = 0

    @SerializedName(value = "Id", alternate = ["id"])
    var id: Long = 0

    @SerializedName(value = "IndustryId", alternate = ["industryId"])
    var industryId: Long = 0

    @SerializedName(value = "WorkNumber", alternate = ["workNumber"])
    var workNumber: String? = null

    @SerializedName(value = "WorkStatus", alternate = ["workStatus"])
    var workStatus: Int = 0

    @SerializedName(value = "Name", alternate = ["name"])
    var name: String? = null

    /**
     * Starts as an empty list so that readList can append into it during unparcelling.
     */
    @SerializedName(value = "UserBusinessExperiences", alternate = ["userBusinessExperiences"])
    var userBusinessExperiences: ArrayList<UserBusinessExperience> = arrayListOf()

    @SerializedName(value = "UserId", alternate = ["userId"])
    var userId: Long = 0

    /**
     * Starts as a fresh VisitCardConfig, so the unparcel path can keep this default when the
     * parcel holds null.
     */
    @SerializedName(value = "Config", alternate = ["config"])
    var config: VisitCardConfig = VisitCardConfig()

    @SerializedName(value = "Position", alternate = ["position"])
    var position: String? = null

    /**
     * The read order must match writeToParcel exactly. Reading a long where a string was written
     * shifts every later value.
     */
    constructor(parcel: Parcel) : this() {
        startTime = parcel.readLong()
        endTime = parcel.readLong()
        id = parcel.readLong()
        industryId = parcel.readLong()
        workNumber = parcel.readString()
        workStatus = parcel.readInt()
        name = parcel.readString()
        // readList fills the existing list in place and needs UserBusinessExperience's class
        // loader to rebuild the elements.
        parcel.readList(userBusinessExperiences, UserBusinessExperience::class.java.classLoader)
        userId = parcel.readLong()
        // A null parcelable leaves config at its default instead of overwriting it.
        parcel.readParcelable<VisitCardConfig>(VisitCardConfig::class.java.classLoader)?.let {
            config = it
        }
        position = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
        parcel.writeLong(id)
        parcel.writeLong(industryId)
        parcel.writeString(workNumber)
        parcel.writeInt(workStatus)
        parcel.writeString(name)
        parcel.writeList(userBusinessExperiences)
        parcel.writeLong(userId)
        // writeParcelable writes the class name before the data, and readParcelable uses that name
        // to rebuild config.
        parcel.writeParcelable(config, flags)
        parcel.writeString(position)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddUserBusiness> {
        override fun createFromParcel(parcel: Parcel): AddUserBusiness {
            return AddUserBusiness(parcel)
        }

        override fun newArray(size: Int): Array<AddUserBusiness?> {
            return arrayOfNulls(size)
        }
    }
}
