/*
 * Holds one customer (external contact) record that Room keeps in the "external" table, that Gson
 * fills from server JSON under either a capitalized or a camel-case key, and that Android passes
 * between components as a Parcelable. The three type converters let Room store the list and
 * location fields as columns. Equality and hashing rest on id alone, so records with the same id
 * match in sets, maps and list comparisons even when other fields differ. The Parcel constructor
 * and writeToParcel must handle the same fields in the same order; customerManages,
 * customerTagMaps, addressInfo, imGroupId and user are not parcelled and come back null after a
 * round trip.
 */
package com.pelnono.work.external.db.table

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import com.pelnono.imdb.db.table.User
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.model.entity.UserInfo
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.imdb.db.entity.BaseListItem
import com.pelnono.location.db.table.BaseLocation
import com.pelnono.work.external.db.converter.BaseLocationConverter
import com.pelnono.work.external.db.converter.CustomerManageConverter
import com.pelnono.work.external.db.converter.CustomerTagMapConverter

/**
 * @Description: 客户信息
 */
@Entity(tableName = "external")
@TypeConverters(
    CustomerManageConverter::class,
    BaseLocationConverter::class,
    CustomerTagMapConverter::class
)
/**
 * The empty primary constructor gives every field its default, which the Parcel constructor relies
 * on before it assigns the parcelled fields.
 */
class EnterpriseCustomerInfo() : BaseListItem(), Parcelable {
    @SerializedName(value = "Id", alternate = ["id"])
    @Expose
    @PrimaryKey(autoGenerate = false)
    var id: String = ""

    @SerializedName(value = "EnterpriseId", alternate = ["enterpriseId"])
    @Expose
    var enterpriseId: Long = 0

    @SerializedName(value = "CreateTime", alternate = ["createTime"])
    @Expose
    var createTime: Long = 0

    @SerializedName(value = "UpdateTime", alternate = ["updateTime"])
    @Expose
    var updateTime: Long = 0

    @SerializedName(value = "CreateUserId", alternate = ["createUserId"])
    @Expose
    var createUserId: Long = 0

    @SerializedName(value = "CustomerUserId", alternate = ["customerUserId"])
    @Expose
    var customerUserId: Long = 0

    @SerializedName(value = "CustomerEnterpriseId", alternate = ["customerEnterpriseId"])
    @Expose
    var customerEnterpriseId: Long = 0

    @SerializedName(value = "Name", alternate = ["name"])
    @Expose
    var name: String? = null

    @SerializedName(value = "Avatar", alternate = ["avatar"])
    @Expose
    var avatar: String? = null

    @SerializedName(value = "GroupId", alternate = ["groupId"])
    @Expose
    var groupId: Long = 0

    @SerializedName(value = "Mobile", alternate = ["mobile"])
    @Expose
    var mobile: String? = null

    @SerializedName(value = "AddType", alternate = ["addType"])
    @Expose
    var addType: Int = 0

    @SerializedName(value = "EnterpriseName", alternate = ["enterpriseName"])
    @Expose
    var enterpriseName: String? = null

    @SerializedName(value = "Position", alternate = ["position"])
    @Expose
    var position: String? = null

    @SerializedName(value = "Email", alternate = ["email"])
    @Expose
    var email: String? = null

    @SerializedName(value = "CustomerStatus", alternate = ["customerStatus"])
    @Expose
    var customerStatus: Int = 0

    @SerializedName(value = "CustomerManages", alternate = ["customerManages"])
    @Expose
    var customerManages: ArrayList<UserInfo>? = null

    @SerializedName(value = "CustomerTagMaps", alternate = ["customerTagMaps"])
    @Expose
    var customerTagMaps: ArrayList<Any>? = null

    @SerializedName(value = "AddressInfo", alternate = ["addressInfo"])
    @Expose
    var addressInfo: BaseLocation? = null

    /**
     * Kept nullable, so a missing key stays null rather than becoming 0; it is stored by Room but
     * never written to the Parcel.
     */
    @SerializedName(value = "ImGroupId", alternate = ["imGroupId"])
    @Expose
    var imGroupId: Long? = null

    /**
     * Ignored by Room, so selection is never saved to the database, yet it is parcelled as the
     * last byte.
     */
    @Ignore
    var isSelected: Boolean = false

    /** The contact's own user, when it has been loaded (UI only, no column). */
    @Ignore
    var user: User? = null

    /**
     * Reads fields in exactly the order writeToParcel writes them; id comes after customerStatus,
     * not first, and any change to one method's order must be made in the other.
     */
    constructor(parcel: Parcel) : this() {
        enterpriseId = parcel.readLong()
        createTime = parcel.readLong()
        updateTime = parcel.readLong()
        createUserId = parcel.readLong()
        customerUserId = parcel.readLong()
        customerEnterpriseId = parcel.readLong()
        name = parcel.readString()
        avatar = parcel.readString()
        groupId = parcel.readLong()
        mobile = parcel.readString()
        addType = parcel.readInt()
        enterpriseName = parcel.readString()
        position = parcel.readString()
        email = parcel.readString()
        customerStatus = parcel.readInt()
        // A null string in the Parcel falls back to "" so the non-null id keeps its type.
        id = parcel.readString() ?: ""
        // Any nonzero byte reads as true, matching the 1 or 0 written for isSelected.
        isSelected = parcel.readByte() != 0.toByte()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other?.javaClass != EnterpriseCustomerInfo::class.java) {
            return false
        }
        other as EnterpriseCustomerInfo
        // Only id decides equality; two records with the same id but different names compare
        // equal.
        return id == other.id
    }

    override fun hashCode(): Int {
        // Built from id alone to stay consistent with equals.
        return id.hashCode()
    }

    /**
     * Each write here must line up with a read in the Parcel constructor; the list, location,
     * imGroupId and user fields are left out.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(enterpriseId)
        parcel.writeLong(createTime)
        parcel.writeLong(updateTime)
        parcel.writeLong(createUserId)
        parcel.writeLong(customerUserId)
        parcel.writeLong(customerEnterpriseId)
        parcel.writeString(name)
        parcel.writeString(avatar)
        parcel.writeLong(groupId)
        parcel.writeString(mobile)
        parcel.writeInt(addType)
        parcel.writeString(enterpriseName)
        parcel.writeString(position)
        parcel.writeString(email)
        parcel.writeInt(customerStatus)
        parcel.writeString(id)
        parcel.writeByte(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion, named CREATOR, to rebuild instances and arrays from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<EnterpriseCustomerInfo> {
        override fun createFromParcel(parcel: Parcel): EnterpriseCustomerInfo {
            return EnterpriseCustomerInfo(parcel)
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<EnterpriseCustomerInfo?> {
            return arrayOfNulls(size)
        }
    }
}
