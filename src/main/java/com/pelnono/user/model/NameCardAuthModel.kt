package com.pelnono.user.model

import android.os.Parcel
import android.os.Parcelable
import com.pelnono.imdb.db.table.User

/**
 * An enterprise's request for the user's name card (auth commands 106/107): the enterprise's name,
 * its token, the user and the user's number, passed to the name-card screens as "extra_data_model".
 */
class NameCardAuthModel() : Parcelable {
    var enterName: String? = null
    var token: String? = null
    var user: User? = null
    var hgNumber: String? = null

    constructor(parcel: Parcel) : this() {
        enterName = parcel.readString()
        token = parcel.readString()
        user = parcel.readSerializable() as User?
        hgNumber = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(enterName)
        parcel.writeString(token)
        parcel.writeSerializable(user)
        parcel.writeString(hgNumber)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<NameCardAuthModel> {
        override fun createFromParcel(parcel: Parcel) = NameCardAuthModel(parcel)
        override fun newArray(size: Int): Array<NameCardAuthModel?> = arrayOfNulls(size)
    }
}
