/*
 * Describes a name card that Gson fills from JSON and that Android passes between components as a
 * Parcelable. writeToParcel and the Parcel constructor work as a pair: one writes the fields in a
 * fixed order and the other reads them back in that same order. CREATOR is the entry point that
 * rebuilds an instance from a Parcel. User is written with Java serialization, while the two lists
 * use their own Parcelable creators.
 */
package com.pelnono.imbase.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.imdb.db.table.User
import com.pelnono.user.model.entity.Addresses
import com.pelnono.user.model.entity.UserContacts

class NameCardModel() : Parcelable {

    @Expose
    @SerializedName(value = "Id", alternate = ["id"])
    var id: Long? = null

    @Expose
    @SerializedName(value = "User", alternate = ["user"])
    var user: User? = null

    @Expose
    @SerializedName(value = "Name", alternate = ["name"])
    var name: String? = null

    @Expose
    @SerializedName(value = "Owner", alternate = ["owner"])
    var owner: Long? = null

    @Expose
    @SerializedName(value = "Status", alternate = ["status"])
    var status: Long? = null

    @Expose
    @SerializedName(value = "UserId", alternate = ["userId"])
    var userId: Long? = null

    @Expose
    @SerializedName(value = "EnterpriseId", alternate = ["enterpriseId"])
    var enterpriseId: Long? = null

    @Expose
    @SerializedName(value = "Sex", alternate = ["sex"])
    var sex: Int? = null

    @Expose
    @SerializedName(value = "Birthday", alternate = ["birthday"])
    var birthday: Long? = null

    @Expose
    @SerializedName(value = "BirthdayType", alternate = ["birthdayType"])
    var birthdayType: Int? = null

    @Expose
    @SerializedName(value = "Addresses", alternate = ["addresses"])
    var addresses: List<Addresses>? = null

    @Expose
    @SerializedName(value = "UserContacts", alternate = ["userContacts"])
    var userContacts: List<UserContacts>? = null

    @Expose
    @SerializedName(value = "Code", alternate = ["code"])
    var code: String? = null

    /**
     * Writes the fields in the same order the Parcel constructor reads them. Adding, removing or
     * reordering a field here needs the same change there, or every later value is read from the
     * wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue tags each boxed number with its type, so a null id comes back as null rather
        // than 0.
        parcel.writeValue(id)
        // User has to be Serializable for this call.
        parcel.writeSerializable(user)
        parcel.writeString(name)
        parcel.writeValue(owner)
        parcel.writeValue(status)
        parcel.writeValue(userId)
        parcel.writeValue(enterpriseId)
        parcel.writeValue(sex)
        parcel.writeValue(birthday)
        parcel.writeValue(birthdayType)
        // writeTypedList requires Addresses and UserContacts to be Parcelable. A null list is
        // written as a length marker and read back as null.
        parcel.writeTypedList(addresses)
        parcel.writeTypedList(userContacts)
        parcel.writeString(code)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR calls this constructor. It starts from the empty primary constructor, then assigns
     * each field in the order writeToParcel wrote them.
     */
    constructor(parcel: Parcel) : this() {
        // The as? cast gives null both when null was stored and when the stored value has another
        // type.
        id = parcel.readValue(Long::class.java.classLoader) as? Long
        // readSerializable returns null when null was written, and the cast to User? accepts that
        // case.
        user = parcel.readSerializable() as User?
        name = parcel.readString()
        owner = parcel.readValue(Long::class.java.classLoader) as? Long
        status = parcel.readValue(Long::class.java.classLoader) as? Long
        userId = parcel.readValue(Long::class.java.classLoader) as? Long
        enterpriseId = parcel.readValue(Long::class.java.classLoader) as? Long
        sex = parcel.readValue(Int::class.java.classLoader) as? Int
        birthday = parcel.readValue(Long::class.java.classLoader) as? Long
        birthdayType = parcel.readValue(Int::class.java.classLoader) as? Int
        // createTypedArrayList uses the Parcelable.Creator companion of Addresses, and of
        // UserContacts on the next line, to rebuild each element.
        addresses = parcel.createTypedArrayList(Addresses)
        userContacts = parcel.createTypedArrayList(UserContacts)
        code = parcel.readString()
    }

    /**
     * Naming the companion CREATOR gives the class a static field of that name, which is where
     * Android's Parcelable machinery looks for the creator.
     */
    companion object CREATOR : Parcelable.Creator<NameCardModel> {
        override fun createFromParcel(parcel: Parcel): NameCardModel {
            return NameCardModel(parcel)
        }

        override fun newArray(size: Int): Array<NameCardModel?> {
            return arrayOfNulls(size)
        }
    }


}
