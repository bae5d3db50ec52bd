/*
 * Holds one recommendation of a user: the recommender's id, name, avatar and position, the role
 * type, the id of the recommendation relation, and the reason given. Gson fills it from JSON under
 * capitalized or camel-case keys. Android moves it as a Parcel through writeToParcel and the
 * Parcel constructor, which share one field order.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class UserRecommendation() : Parcelable {
    /**
     * 推荐用户id
     */
    @SerializedName("Id", alternate = ["id"])
    var id: Long = 0
    /**
     * 推荐人本名
     */
    @SerializedName("Name", alternate = ["name"])
    var name: String? = null
    /**
     * 推荐人头像
     */
    @SerializedName("Avatar", alternate = ["avatar"])
    var avatar: String? = null
    /**
     * 推荐人职位
     */
    @SerializedName("Position", alternate = ["position"])
    var position: String? = null
    /**
     * 推荐身份
     */
    @SerializedName("RoleType", alternate = ["roleType"])
    var roleType:Int=0
    /**
     * 用户推荐关系id
     */
    @SerializedName("UrdId", alternate = ["urdId"])
    var urdId:Int=0
    /**
     * 推荐理由
     */
    @SerializedName("Message", alternate = ["message"])
    var message: String? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(avatar)
        parcel.writeString(position)
        // roleType and urdId are Ints and are written with writeInt, while id is a Long. Reading
        // either of them with readLong would misalign every read after it, message included.
        parcel.writeInt(roleType)
        parcel.writeInt(urdId)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserRecommendation> {
        override fun createFromParcel(parcel: Parcel): UserRecommendation {
            return UserRecommendation(parcel)
        }

        override fun newArray(size: Int): Array<UserRecommendation?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        name = parcel.readString()
        avatar = parcel.readString()
        position = parcel.readString()
        roleType = parcel.readInt()
        urdId = parcel.readInt()
        message = parcel.readString()
    }
}
