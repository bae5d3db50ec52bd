/*
 * Holds one career expectation: position, location, nature, industry ids and expected salary. Gson
 * fills it from JSON, and it crosses screen or process boundaries as a Parcel. The Parcel
 * constructor reads the values in the order writeToParcel writes them.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** 期望职业
 */
class UserCareerExpectation() : Parcelable {

    @SerializedName(value = "Id", alternate = ["id"]) var id: Long = 0
    @SerializedName(value = "Position", alternate = ["position"]) var position: String? = null
    @SerializedName(value = "District", alternate = ["district"]) var district: String? = null
    @SerializedName(value = "City", alternate = ["city"]) var city: String? = null
    @SerializedName(value = "Province", alternate = ["province"]) var province: String? = null
    @SerializedName(value = "Nature", alternate = ["nature"]) var nature: Int = 0
    /**
     * Defaults to an empty list so a freshly built object holds no null list.
     */
    @SerializedName(value = "IndustryIds", alternate = ["industryIds"]) var industryIds: List<Int> = ArrayList<Int>()
    @SerializedName(value = "ExpectedSalary", alternate = ["expectedSalary"]) var expectedSalary: Int = 0

    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        position = parcel.readString()
        district = parcel.readString()
        city = parcel.readString()
        province = parcel.readString()
        nature = parcel.readInt()
        // The cast to ArrayList<Int> is unchecked: element types are not verified, so it relies on
        // writeList having stored only integers.
        @Suppress("UNCHECKED_CAST")
        industryIds = parcel.readArrayList(Int::class.java.classLoader) as ArrayList<Int>
        expectedSalary = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(position)
        parcel.writeString(district)
        parcel.writeString(city)
        parcel.writeString(province)
        parcel.writeInt(nature)
        // writeList tags each element with its type, so the matching readArrayList call in the
        // constructor rebuilds the same integers in the same order.
        parcel.writeList(industryIds)
        parcel.writeInt(expectedSalary)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserCareerExpectation> {
        override fun createFromParcel(parcel: Parcel): UserCareerExpectation {
            return UserCareerExpectation(parcel)
        }

        override fun newArray(size: Int): Array<UserCareerExpectation?> {
            return arrayOfNulls(size)
        }
    }
}
