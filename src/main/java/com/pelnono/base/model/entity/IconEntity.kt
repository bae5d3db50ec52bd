/*
 * Lets an icon record travel in a Parcel as five nullable strings.
 */
package com.pelnono.base.model.entity

import android.os.Parcel
import android.os.Parcelable

/** An icon of the server's icon library, with its dark and light, normal and selected paths. */
data class IconEntity(
    var key: String? = null,
    var path: String? = null,
    var selectPath: String? = null,
    var lightPath: String? = null,
    var lightSelectPath: String? = null
) : Parcelable {
    /**
     * Reads the five strings in the order writeToParcel writes them: key, path, selectPath,
     * lightPath, lightSelectPath; a null string comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
    )

    /**
     * A new field has to go at the same place here and in the Parcel constructor, or every later
     * field shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(path)
        parcel.writeString(selectPath)
        parcel.writeString(lightPath)
        parcel.writeString(lightSelectPath)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<IconEntity> {
        override fun createFromParcel(parcel: Parcel): IconEntity = IconEntity(parcel)
        override fun newArray(size: Int): Array<IconEntity?> = arrayOfNulls(size)
    }
}
