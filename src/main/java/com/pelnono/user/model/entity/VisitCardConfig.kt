/*
 * Holds the style and permission configuration of a business card, decoded by Gson and passed
 * between Android components as a Parcelable. Parcelling writes the four scalar fields first and
 * the permission list last, which differs from the order the fields are declared in. The Parcel
 * constructor must follow that written order. Each PermissionpsBean in the list parcels itself
 * through its own CREATOR.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * @Desc: 名片样式配置获取结果
 */
class VisitCardConfig() : Parcelable {

    /**
     * @param Permissionps 权限配置
     * @param UserId 用户id
     * @param DataId 名片信息id
     * @param UpdateTime 名片信息更新时间
     * @param VisitCardDataType 名片数据类型
     */
    @Expose
    @SerializedName(value = "Permissionps", alternate = ["permissionps"])
    var permissionps: MutableList<PermissionpsBean> = mutableListOf()

    /**
     * Left at 0 when the JSON omits the key, as are dataId, updateTime and visitCardDataType.
     */
    @Expose
    @SerializedName(value = "UserId", alternate = ["userId"])
    var userId: Long = 0

    @Expose
    @SerializedName(value = "DataId", alternate = ["dataId"])
    var dataId: Long = 0

    @Expose
    @SerializedName(value = "UpdateTime", alternate = ["updateTime"])
    var updateTime: Long = 0

    @Expose
    @SerializedName(value = "VisitCardDataType", alternate = ["visitCardDataType"])
    var visitCardDataType: Int = 0

    /**
     * Reads three longs, then an int, then the list, matching writeToParcel; the list comes last
     * on purpose.
     */
    constructor(parcel: Parcel) : this() {
        userId = parcel.readLong()
        dataId = parcel.readLong()
        updateTime = parcel.readLong()
        visitCardDataType = parcel.readInt()
        // writeTypedList stores the size and then each bean, so beans return rebuilt through
        // PermissionpsBean.CREATOR; an empty list returns empty, keeping the non-null assertion
        // satisfied for parcels this class wrote.
        permissionps = parcel.createTypedArrayList(VisitCardConfig.PermissionpsBean.CREATOR)!!
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeLong(dataId)
        parcel.writeLong(updateTime)
        parcel.writeInt(visitCardDataType)
        parcel.writeTypedList(permissionps)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A role type together with its list of ids; without SerializedName, Gson matches the plain
     * keys roleType and source.
     */
    class PermissionpsBean() : Parcelable {
        var roleType = 0
        /**
         * Null when the JSON lacks the key or when a null list was parcelled.
         */
        var source: MutableList<Long?>? = null

        constructor(parcel: Parcel) : this() {
            roleType = parcel.readInt()
            // readArrayList returns null for a list written as null, so source then keeps its null
            // default.
            val readArrayList = parcel.readArrayList(Long::class.java.getClassLoader())
            if (readArrayList != null) {
                source = readArrayList as MutableList<Long?>?
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(roleType)
            // writeList stores each element with a type tag, so the Long values return as Long.
            parcel.writeList(source)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PermissionpsBean> {
            override fun createFromParcel(parcel: Parcel): PermissionpsBean {
                return PermissionpsBean(parcel)
            }

            override fun newArray(size: Int): Array<PermissionpsBean?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * The platform uses this to rebuild VisitCardConfig instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<VisitCardConfig> {
        override fun createFromParcel(parcel: Parcel): VisitCardConfig {
            return VisitCardConfig(parcel)
        }

        override fun newArray(size: Int): Array<VisitCardConfig?> {
            return arrayOfNulls(size)
        }
    }

}
