/*
 * Holds one app-version record that Gson decodes from JSON and that Android passes between
 * components as a Parcelable. Every field accepts either a capitalized or a lowerCamel JSON key
 * and keeps its default when neither is present. The Parcel constructor reads the fields back in
 * exactly the order and with exactly the types that writeToParcel writes them. The platform
 * rebuilds instances through CREATOR.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * description: 版本更新实体
 */
class VersionInfo() : Parcelable {

    @SerializedName(value = "Id", alternate = ["id"])
    var id: Int = 0
    @SerializedName(value = "Version", alternate = ["version"])
    var version: String? = null
    @SerializedName(value = "Code", alternate = ["code"])
    var code = 0
    @SerializedName(value = "ApkAddress", alternate = ["apkAddress"])
    var apkAddress: String? = null
    @SerializedName(value = "Remark", alternate = ["remark"])
    var remark: String? = null
    /**
     * Nullable rather than defaulting to false, so a missing key stays distinguishable from an
     * explicit false.
     */
    @SerializedName(value = "IsForce", alternate = ["isForce"])
    var isForce: Boolean? = null
    @SerializedName(value = "IsDel", alternate = ["isDel"])
    var isDel: Boolean? = null
    @SerializedName(value = "AddTime", alternate = ["addTime"])
    var addTime: String? = null
    @SerializedName(value = "UserIds", alternate = ["userIds"])
    var userIds: String? = null
    @SerializedName(value = "ApkMd5", alternate = ["apkMd5"])
    var apkMd5: String? = null
    @SerializedName(value = "Patch", alternate = ["patch"])
    var patch: String? = null
    @SerializedName(value = "Size", alternate = ["size"])
    var size: String? = null

    /**
     * The order must mirror writeToParcel field for field; swapping any two reads would shift
     * every later value onto the wrong field.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        version = parcel.readString()
        code = parcel.readInt()
        apkAddress = parcel.readString()
        remark = parcel.readString()
        // readValue pairs with writeValue, which stores a type tag, so a null written for the flag
        // comes back as null.
        isForce = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        isDel = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        addTime = parcel.readString()
        userIds = parcel.readString()
        apkMd5 = parcel.readString()
        patch = parcel.readString()
        size = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(version)
        parcel.writeInt(code)
        parcel.writeString(apkAddress)
        parcel.writeString(remark)
        // writeValue is used because the Boolean may be null, which writeInt could not carry.
        parcel.writeValue(isForce)
        parcel.writeValue(isDel)
        parcel.writeString(addTime)
        parcel.writeString(userIds)
        parcel.writeString(apkMd5)
        parcel.writeString(patch)
        parcel.writeString(size)
    }

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VersionInfo> {
        override fun createFromParcel(parcel: Parcel): VersionInfo {
            return VersionInfo(parcel)
        }

        /**
         * Parcel calls this when it unpacks an array of these objects.
         */
        override fun newArray(size: Int): Array<VersionInfo?> {
            return arrayOfNulls(size)
        }
    }
}
