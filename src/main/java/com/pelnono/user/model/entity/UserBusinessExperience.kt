/*
 * Carries one work-experience entry between Gson JSON and Android Parcels. Gson fills the fields
 * from their capitalized or camel-case keys. writeToParcel flattens them, and the Parcel
 * constructor, reached through CREATOR, reads them back.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** 工作经验
 */
class UserBusinessExperience() : Parcelable {
    @SerializedName(value = "Id", alternate = ["id"]) @Expose var id: Long = 0
    @SerializedName(value = "DepartmentName", alternate = ["departmentName"]) @Expose var departmentName: String? = null
    @SerializedName(value = "Salary", alternate = ["salary"]) @Expose var salary: String? = null
    @SerializedName(value = "Content", alternate = ["content"]) @Expose var content: String? = null
    @SerializedName(value = "Position", alternate = ["position"]) @Expose var position: String? = null
    @SerializedName(value = "StartTime", alternate = ["startTime"]) @Expose var startTime: Long = 0
    @SerializedName(value = "EndTime", alternate = ["endTime"]) @Expose var endTime: Long = 0

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering one side without
     * the other shifts every later value; for example, the salary text would land in
     * departmentName.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        departmentName = parcel.readString()
        salary = parcel.readString()
        content = parcel.readString()
        position = parcel.readString()
        startTime = parcel.readLong()
        endTime = parcel.readLong()
    }

    /**
     * Nullable strings go through writeString, which records null, so a missing salary or position
     * comes back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(departmentName)
        parcel.writeString(salary)
        parcel.writeString(content)
        parcel.writeString(position)
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion under the name CREATOR and uses it as the Parcelable creator;
     * newArray returns null-filled slots for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<UserBusinessExperience> {
        override fun createFromParcel(parcel: Parcel): UserBusinessExperience {
            return UserBusinessExperience(parcel)
        }

        override fun newArray(size: Int): Array<UserBusinessExperience?> {
            return arrayOfNulls(size)
        }
    }

}
