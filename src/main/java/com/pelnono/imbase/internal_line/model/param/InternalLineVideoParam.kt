/*
 * Carries an internal line id and a dialled short number between components as a Parcelable.
 */
package com.pelnono.imbase.internal_line.model.param

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

/** The internal line a call was placed on: the line and the short number dialled. */
class InternalLineVideoParam() : Parcelable {
    @Expose
    var internalLineId: Long = 0

    @Expose
    var shortNumb: String? = null

    constructor(parcel: Parcel) : this() {
        // Reads in the order writeToParcel writes, a long then a string; changing one side alone
        // shifts every field.
        internalLineId = parcel.readLong()
        shortNumb = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(internalLineId)
        parcel.writeString(shortNumb)
    }

    override fun describeContents(): Int = 0

    /**
     * Android finds the Creator through this companion named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<InternalLineVideoParam> {
        override fun createFromParcel(parcel: Parcel): InternalLineVideoParam = InternalLineVideoParam(parcel)
        override fun newArray(size: Int): Array<InternalLineVideoParam?> = arrayOfNulls(size)
    }
}
