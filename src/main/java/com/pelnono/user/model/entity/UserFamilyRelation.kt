/*
 * Holds one family member of a user: id, name, form of address, contact, workplace and job
 * position. Gson reads it from JSON under capitalized or camel-case keys, and Android passes it
 * between components as a Parcel. The CREATOR companion rebuilds an instance through the Parcel
 * constructor, which must read the strings in exactly the order writeToParcel wrote them.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class UserFamilyRelation() : Parcelable {
    /**
     * 成员id
     */
    @SerializedName("Id", alternate = ["id"])
    var id: Long = 0
    /**
     * 成员名称
     */
    @SerializedName("Name", alternate = ["name"])
    var name: String? = null
    /**
     * 成员称谓
     */
    @SerializedName("Appellation", alternate = ["appellation"])
    var appellation: String? = null
    /**
     * 联系方式
     */
    @SerializedName("Contact", alternate = ["contact"])
    var contact: String? = null

    /**
     * 工作单位
     */
    @SerializedName("WorkUnit", alternate = ["workUnit"])
    var workUnit: String? = null

    /**
     * 工作职位
     */
    @SerializedName("Position", alternate = ["position"])
    var position: String? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(appellation)
        parcel.writeString(contact)
        parcel.writeString(workUnit)
        // Five nullable strings follow the id with nothing to mark them. If two writes here are
        // swapped but the matching reads below are not, the two values trade places without any
        // error, for example contact and workUnit.
        parcel.writeString(position)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserFamilyRelation> {
        override fun createFromParcel(parcel: Parcel): UserFamilyRelation {
            return UserFamilyRelation(parcel)
        }

        override fun newArray(size: Int): Array<UserFamilyRelation?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        name = parcel.readString()
        appellation = parcel.readString()
        contact = parcel.readString()
        workUnit = parcel.readString()
        position = parcel.readString()
    }
}
