/*
 * Parcelable entity that holds one external space's identifiers, display fields, timestamps and
 * access token; ZenreZoModel keeps a list of these. Every field is a read-only val, so each
 * instance keeps its initial values of null or 0.
 */
package com.pelnono.work.zenrezo.model.entity

import android.os.Parcel
import android.os.Parcelable

class ExternalSpacesModel() : Parcelable {

    val sid: String? = null
    val lsid: String? = null
    val nickName: String? = null
    val name: String? = null
    val icon: String? = null
    val id: String? = null
    val createDate: Long = 0
    val lastLoginDate: Long = 0
    val accessToken: String? = null

    constructor(parcel: Parcel) : this() {

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }

    /**
     * Android uses this creator to rebuild instances: createFromParcel hands the parcel to the
     * secondary constructor, and newArray returns a null-filled array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<ExternalSpacesModel> {
        override fun createFromParcel(parcel: Parcel): ExternalSpacesModel {
            return ExternalSpacesModel(parcel)
        }

        override fun newArray(size: Int): Array<ExternalSpacesModel?> {
            return arrayOfNulls(size)
        }
    }
}
