/*
 * Carries one address between screens as a Parcelable. The Parcel constructor and writeToParcel
 * handle the fields in one fixed order, and CREATOR lets Android rebuild instances from that
 * stream. fullArea joins the area fields into a single display string.
 */
package com.pelnono.location.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

/**
 * A contact address of the user: the place (point and area), who to reach there and how.
 */
class UserAddresss() : Parcelable {
    var id: String? = null
    var locationId: Long? = null
    var name: String? = null
    var mobile: String? = null
    var point: String? = null
    var address: String? = null
    var country: String? = null
    var province: String? = null
    var city: String? = null
    var district: String? = null
    var street: String? = null
    var detail: String? = null
    /**
     * Latitude and longitude are 0.0 until set.
     */
    var latitude = 0.0
    var longitude = 0.0

    /** Province, city, district and street, the province left out when it is also the city. */
    val fullArea: String
        get() {
            val sb = StringBuilder()
            // The province is skipped only when it equals the city. Province "Shanghai", city
            // "Shanghai", district "Pudong" gives "ShanghaiPudong", while province "Hubei", city
            // "Wuhan" gives "HubeiWuhan". Parts are joined with no separator, and a null part adds
            // nothing.
            if (TextUtils.isEmpty(province) || province != city) sb.append(province ?: "")
            return sb.append(city ?: "").append(district ?: "").append(street ?: "").toString()
        }

    /**
     * Reads must mirror writeToParcel exactly. Swapping two lines would shift every later field
     * into the wrong property.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        // readValue and writeValue carry a null locationId, which a plain long could not.
        locationId = parcel.readValue(Long::class.java.classLoader) as Long?
        name = parcel.readString()
        mobile = parcel.readString()
        point = parcel.readString()
        address = parcel.readString()
        country = parcel.readString()
        province = parcel.readString()
        city = parcel.readString()
        district = parcel.readString()
        street = parcel.readString()
        detail = parcel.readString()
        latitude = parcel.readDouble()
        longitude = parcel.readDouble()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeValue(locationId)
        parcel.writeString(name)
        parcel.writeString(mobile)
        parcel.writeString(point)
        parcel.writeString(address)
        parcel.writeString(country)
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(district)
        parcel.writeString(street)
        parcel.writeString(detail)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    /**
     * 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to unparcel it.
     */
    companion object CREATOR : Parcelable.Creator<UserAddresss> {
        override fun createFromParcel(parcel: Parcel): UserAddresss = UserAddresss(parcel)
        override fun newArray(size: Int): Array<UserAddresss?> = arrayOfNulls(size)
    }
}
