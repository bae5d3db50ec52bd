package com.pelnono.imdb.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * An application (mini app, native function or link) of the workbench and home tabs. It travels
 * in intents as a Parcelable list (the app-manage screen reads one), parcelled as itself.
 */
class ApplicationInfo : Serializable, Parcelable {
    var id: String? = null
    var appId: String = ""
    var name: String = ""
    var avatar: String? = null
    var appTypeId: Long = 0
    var appTypeName: String? = null
    var url: String? = null
    var version: String? = null
    /** The address of the agreement to accept before the application is added. */
    var protocolAddress: String? = null
    var mini: Boolean = false
    var itemType: Int = 0
    var sort: Int = 0
    var addStatus: ADD_STATUS = ADD_STATUS.NO_ADD
    var mutiType: MUTI_TYPE = MUTI_TYPE.BODY

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(this)

    companion object CREATOR : Parcelable.Creator<ApplicationInfo> {
        override fun createFromParcel(source: Parcel) = source.readSerializable() as ApplicationInfo
        override fun newArray(size: Int) = arrayOfNulls<ApplicationInfo>(size)
    }
}
