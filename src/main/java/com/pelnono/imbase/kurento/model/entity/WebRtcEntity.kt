/*
 * Carries a member's user id and session description between Android components as a Parcelable.
 */
package com.pelnono.imbase.kurento.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

/** The session description a member sent for a one-to-one call (the offer to answer). */
class WebRtcEntity() : Parcelable {
    @Expose
    var userId: Long = 0

    @Expose
    var sdp: String? = null

    /**
     * Reads userId and then sdp, the same order writeToParcel writes them. Changing one order
     * without the other would mix up the values.
     */
    constructor(parcel: Parcel) : this() {
        userId = parcel.readLong()
        sdp = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeString(sdp)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WebRtcEntity> {
        override fun createFromParcel(parcel: Parcel): WebRtcEntity = WebRtcEntity(parcel)
        override fun newArray(size: Int): Array<WebRtcEntity?> = arrayOfNulls(size)
    }
}
