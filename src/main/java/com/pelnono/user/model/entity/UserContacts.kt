/*
 * Holds one contact method of a user: its type, content, tags, creation time and an optional
 * Addresses object. JSON values arrive through Gson. The Parcel constructor and writeToParcel keep
 * the same order, which starts with createDateTime rather than type.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** 用户联络方式
 */
class UserContacts() : Parcelable {
    @SerializedName(value = "Type", alternate = ["type"]) @Expose
    var type: Int = 0
    @SerializedName(value = "CreateDateTime", alternate = ["createDateTime"]) @Expose
    var createDateTime: Long? = null
    @SerializedName(value = "Id", alternate = ["id"]) @Expose
    var id: Long? = null
    @SerializedName(value = "Content", alternate = ["content"]) @Expose
    var content: String? = null
    @SerializedName(value = "Tags", alternate = ["tags"]) @Expose
    var tags: List<String>? = null
    var addresses: Addresses? = null

    constructor(type: Int) : this() {
        this.type = type
    }

    constructor(parcel: Parcel) : this() {
        // readValue restores either null or a boxed Long, as written by writeValue, so an absent
        // id or time stays null instead of becoming 0.
        createDateTime = parcel.readValue(Long::class.java.classLoader) as? Long
        id = parcel.readValue(Long::class.java.classLoader) as? Long
        content = parcel.readString()
        tags = parcel.createStringArrayList()
        type = parcel.readInt()
        addresses = parcel.readParcelable(Addresses::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(createDateTime)
        parcel.writeValue(id)
        parcel.writeString(content)
        parcel.writeStringList(tags)
        parcel.writeInt(type)
        parcel.writeParcelable(addresses, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserContacts> {
        override fun createFromParcel(parcel: Parcel): UserContacts {
            return UserContacts(parcel)
        }

        override fun newArray(size: Int): Array<UserContacts?> {
            return arrayOfNulls(size)
        }
    }
}
