/*
 * Carries a menu entry's target, text and id as a Parcelable; only these three values survive
 * parcelling.
 */
package com.pelnono.user.model

import android.os.Parcel
import android.os.Parcelable

class MenuModel(val target: String, val text: String, val id: Int):Parcelable {

    /**
     * paramMap is never written to the parcel, so it is null after unparcelling.
     */
    var paramMap: HashMap<String, Any>?=null

    /**
     * Reads in the same order writeToParcel writes: target, text, then id. A null string becomes
     * an empty one.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(target)
        parcel.writeString(text)
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MenuModel> {
        override fun createFromParcel(parcel: Parcel): MenuModel {
            return MenuModel(parcel)
        }

        override fun newArray(size: Int): Array<MenuModel?> {
            return arrayOfNulls(size)
        }
    }


}
