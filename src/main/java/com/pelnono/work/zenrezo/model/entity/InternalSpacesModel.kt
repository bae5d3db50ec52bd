/*
 * Parcelable record for one internal space: its sid, its rid, the creator's id and a numeric type.
 * ZenreZoModel searches lists of these records and treats type 2 as the master space and type 0 as
 * a private space.
 */
package com.pelnono.work.zenrezo.model.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * The class does not override equals, so any contains check on a list of these records compares
 * instances by identity.
 */
class InternalSpacesModel() : Parcelable {

    var sid: String? = null
    var rid: String? = null
    var creatorId: Long = 0
    var type: Int = 0

    /**
     * Fields are written as string, string, long, int, and the parcel constructor reads them back
     * in the same order; reordering either side shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sid)
        parcel.writeString(rid)
        parcel.writeLong(creatorId)
        parcel.writeInt(type)
    }

    constructor(parcel: Parcel) : this() {
        this.sid = parcel.readString()
        this.rid = parcel.readString()
        this.creatorId = parcel.readLong()
        this.type = parcel.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InternalSpacesModel> {
        override fun createFromParcel(parcel: Parcel): InternalSpacesModel {
            return InternalSpacesModel(parcel)
        }

        override fun newArray(size: Int): Array<InternalSpacesModel?> {
            return arrayOfNulls(size)
        }
    }
}
