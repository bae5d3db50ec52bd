/*
 * Holds one skill label of a user, an id plus a text. Gson reads it from JSON under capitalized or
 * camel-case keys, and Android passes it between components as a Parcel, written and read as a
 * long followed by a string.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 个人技能标签
 */
class UserSkillsLabel() : Parcelable {
    /**
     * 个人技能标签id
     */
    @SerializedName("Id", alternate = ["id"])
    var id: Long = 0

    /**
     * 个人技能标签，是一个字符串
     */
    @SerializedName("Label", alternate = ["label"])
    var label: String? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(label)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserSkillsLabel> {
        override fun createFromParcel(parcel: Parcel): UserSkillsLabel {
            return UserSkillsLabel(parcel)
        }

        override fun newArray(size: Int): Array<UserSkillsLabel?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        // A null label written by writeString comes back as null.
        label = parcel.readString()
    }
}
