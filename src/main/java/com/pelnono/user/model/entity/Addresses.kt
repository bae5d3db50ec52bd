/*
 * Maps an address record from JSON through Gson, accepting both PascalCase and camelCase keys, and
 * passes it between Android components as a Parcelable. Two computed properties build display
 * text: fullArea joins country, province, city and district with no separators, and fullAddress
 * adds the address line after that. The Parcel constructor and writeToParcel must handle the same
 * fields in the same order, because a Parcel holds no field names.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The empty primary constructor gives every field its default, and the Parcel constructor starts
 * from it before overwriting.
 */
class Addresses() : Parcelable {
    @SerializedName(value = "Id", alternate = ["id"])
    @Expose
    var id: Int = 0

    @SerializedName(value = "IsDefault", alternate = ["isDefault"])
    @Expose
    var isDefault: Boolean = false

    @SerializedName(value = "Tag", alternate = ["tag"])
    @Expose
    var tag: String? = null

    @SerializedName(value = "Name", alternate = ["name"])
    @Expose
    var name: String? = null

    @SerializedName(value = "Tags", alternate = ["tags"])
    @Expose
    var tags: ArrayList<String>? = null

    @SerializedName(value = "Mobile", alternate = ["mobile"])
    @Expose
    var mobile: String? = null

    @SerializedName(value = "Latitude", alternate = ["latitude"])
    @Expose
    var latitude: Double = 0.0

    @SerializedName(value = "Longitude", alternate = ["longitude"])
    @Expose
    var longitude: Double = 0.0

    @SerializedName(value = "Point", alternate = ["point"])
    @Expose
    var point: String? = null

    @SerializedName(value = "CreateTime", alternate = ["createTime"])
    @Expose
    var createTime: Long = 0

    @SerializedName(value = "Country", alternate = ["country"])
    @Expose
    var country: String? = null

    @SerializedName(value = "Province", alternate = ["province"])
    @Expose
    var province: String? = null

    @SerializedName(value = "City", alternate = ["city"])
    @Expose
    var city: String? = null

    @SerializedName(value = "District", alternate = ["district"])
    @Expose
    var district: String? = null

    @SerializedName(value = "Street", alternate = ["street"])
    @Expose
    var street: String? = null

    @SerializedName(value = "Address", alternate = ["address"])
    @Expose
    var address: String? = null

    /**
     * [fullAddress] 省市县详细地址
     */
    var fullAddress: String? = null
        /**
         * 合并省市区和详细地址
         */
        get() = fullArea + (if (TextUtils.isEmpty(address)) "" else address)

    /**
     * 合并“国 - 省 - 市 - 区”
     */
    val fullArea: String
        get() {
            var fullAddress = ""
            // A part is added only while every coarser part before it is non-empty. For country
            // "A", province "" and city "C" the result is "A", and an empty country gives ""
            // whatever follows. Street is never included.
            if (!TextUtils.isEmpty(country)) {
                fullAddress += country
                if (!TextUtils.isEmpty(province)) {
                    fullAddress += province
                    if (!TextUtils.isEmpty(city)) {
                        fullAddress += city
                        if (!TextUtils.isEmpty(district)) {
                            fullAddress += district
                        }
                    }
                }
            }
            return fullAddress
        }

    @SerializedName(value = "Detail", alternate = ["detail"])
    @Expose
    var detail: String? = null

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or moving one
     * field on either side shifts every later read.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        // The value is stored as one byte, and any non-zero byte reads back as true.
        isDefault = parcel.readByte() != 0.toByte()
        tag = parcel.readString()
        name = parcel.readString()
        // Pairs with writeStringList. A null tags list is written as length -1 and comes back as
        // null.
        tags = parcel.createStringArrayList()
        mobile = parcel.readString()
        latitude = parcel.readDouble()
        longitude = parcel.readDouble()
        point = parcel.readString()
        createTime = parcel.readLong()
        country = parcel.readString()
        province = parcel.readString()
        city = parcel.readString()
        district = parcel.readString()
        street = parcel.readString()
        address = parcel.readString()
        detail = parcel.readString()
        // The fullAddress getter never reads its stored value, so this assignment does not change
        // what fullAddress returns.
        fullAddress = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeByte(if (isDefault) 1 else 0)
        parcel.writeString(tag)
        parcel.writeString(name)
        parcel.writeStringList(tags)
        parcel.writeString(mobile)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(point)
        parcel.writeLong(createTime)
        parcel.writeString(country)
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(district)
        parcel.writeString(street)
        parcel.writeString(address)
        parcel.writeString(detail)
        // This writes the computed getter result, fullArea followed by address, and not any stored
        // value.
        parcel.writeString(fullAddress)
    }

    /**
     * 0 means the flattened data holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes it compile to a static field called CREATOR. That is the
     * field Android looks up to rebuild a Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<Addresses> {
        override fun createFromParcel(parcel: Parcel): Addresses {
            return Addresses(parcel)
        }

        override fun newArray(size: Int): Array<Addresses?> {
            return arrayOfNulls(size)
        }
    }
}
