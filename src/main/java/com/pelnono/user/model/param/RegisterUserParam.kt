/*
 * Carries a new user's registration data and implements Parcelable so it can be passed through a
 * Parcel. writeToParcel and the Parcel constructor must handle the fields in the same order.
 * otherParam is never written, so a copy rebuilt from a parcel always has it null.
 */
package com.pelnono.user.model.param

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.pelnono.base.model.entity.DeviceInfo

import java.util.HashMap

/**
 * 功能描述: 注册用户请求Bean
 */
class RegisterUserParam constructor(

        @Expose
        var account: String? = null,

        @Expose
        var inviteCode: String? = null,

        @Expose
        var nickName: String? = null,

        @Expose
        var hgNumber: String? = null,

        @Expose
        var avatar: String? = null,

        @Expose
        var code: String? = null,

        @Expose
        var deviceInfo: DeviceInfo? = null,

        @Expose
        var clientId: String? = null,

        @Expose
        var clientSecret: String? = null,

        @Expose
        var applicationCode: Int,

        @Expose
        var otherParam: HashMap<String, Any>? = null,

        @Expose
        var oneClickToken: String? = null,

        @Expose
        var SecurityPassword: String? = null

) : Parcelable {

    /**
     * Reads the values back in writeToParcel's order, with the last two strings being
     * oneClickToken and SecurityPassword. otherParam is passed as null because it is not stored in
     * the parcel.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readSerializable() as DeviceInfo?,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            null,
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(account)
        parcel.writeString(inviteCode)
        parcel.writeString(nickName)
        parcel.writeString(hgNumber)
        parcel.writeString(avatar)
        parcel.writeString(code)
        // deviceInfo goes through Java serialization, so DeviceInfo must be Serializable, and the
        // constructor casts it back.
        parcel.writeSerializable(deviceInfo)
        parcel.writeString(clientId)
        parcel.writeString(clientSecret)
        parcel.writeInt(applicationCode)
        parcel.writeString(oneClickToken)
        parcel.writeString(SecurityPassword)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the name CREATOR when it rebuilds instances. newArray
     * returns an array of nulls for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<RegisterUserParam> {
        override fun createFromParcel(parcel: Parcel): RegisterUserParam {
            return RegisterUserParam(parcel)
        }

        override fun newArray(size: Int): Array<RegisterUserParam?> {
            return arrayOfNulls(size)
        }
    }

}
