/*
 * Carries the two offline push flags between components as a Parcelable, one byte each.
 */
package com.pelnono.base.model

import android.os.Parcel
import android.os.Parcelable

/** The offline push state kept in MMKV: push switched on, and the ROM notice already inserted. */
class OffLinePushType(var isofflinePushChecked: Boolean, var isofflineMessageInsert: Boolean) : Parcelable {
    /**
     * Reads the bytes in the order writeToParcel wrote them, push checked first and then message
     * inserted; any nonzero byte reads as true.
     */
    constructor(parcel: Parcel) : this(parcel.readByte() != 0.toByte(), parcel.readByte() != 0.toByte())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // 1 for true, 0 for false; the read side depends on this order.
        parcel.writeByte(if (isofflinePushChecked) 1 else 0)
        parcel.writeByte(if (isofflineMessageInsert) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OffLinePushType> {
        override fun createFromParcel(parcel: Parcel): OffLinePushType = OffLinePushType(parcel)
        override fun newArray(size: Int): Array<OffLinePushType?> = arrayOfNulls(size)
    }
}
