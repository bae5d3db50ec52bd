/*
 * Holds a chosen role together with the user who picked it, plus temporary school and business
 * context and two visibility flags, and lets the whole set pass between Android components as a
 * Parcelable. The Parcel constructor reads exactly the fields that writeToParcel writes, in the
 * same order. roleContacts is not part of that set, so it arrives as null after a round trip.
 */
package com.pelnono.imbase.model.param

import android.os.Parcel
import android.os.Parcelable

class RoleConfig() : Parcelable {

    var oldRolType = 0
    var roleId = 0
    var parentRoleId = 0
    var roleName: String? = null
    var roleType = 0
    var roleContacts: MutableList<RoleContact>? = null
    //******选择角色的用户信息
    var userId: Long = 0
    var nickName: String? = null
    var avatar: String? = null
    var schoolName: String? = null

    //临时数据
    var schoolId: Long = 0
    var businessName: String? = null
    var businessId: Long = 0

    var isNoSeeHe = false
    var isNoSeeMe = false
    private var isHasSetRoleConfig=false

    /**
     * Reads 15 values: five role values, then the four user values, then school id, business name
     * and business id, then three flag bytes. Adding a field means inserting it at the same
     * position here and in writeToParcel.
     */
    constructor(parcel: Parcel) : this() {
        oldRolType = parcel.readInt()
        roleId = parcel.readInt()
        parentRoleId = parcel.readInt()
        roleName = parcel.readString()
        roleType = parcel.readInt()
        userId = parcel.readLong()
        nickName = parcel.readString()
        avatar = parcel.readString()
        schoolName = parcel.readString()
        schoolId = parcel.readLong()
        businessName = parcel.readString()
        businessId = parcel.readLong()
        // Booleans are stored as single bytes. Any non-zero byte reads as true, which matches the
        // 1 or 0 that writeToParcel writes.
        isNoSeeHe = parcel.readByte() != 0.toByte()
        isNoSeeMe = parcel.readByte() != 0.toByte()
        isHasSetRoleConfig = parcel.readByte() != 0.toByte()
    }


    /***
     * 重置值
     */
    fun resetVal(){
        // Clears only the role selection, the school and business context and both flags. The user
        // values, oldRolType, parentRoleId, roleName, roleContacts and isHasSetRoleConfig stay as
        // they are. The names become "" rather than null, and that "" survives a parcel round
        // trip.
        isNoSeeHe=false
        isNoSeeMe=false
        businessName=""
        schoolName=""
        roleId=0
        businessId=0
        schoolId=0
        roleType=0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(oldRolType)
        parcel.writeInt(roleId)
        parcel.writeInt(parentRoleId)
        parcel.writeString(roleName)
        parcel.writeInt(roleType)
        parcel.writeLong(userId)
        parcel.writeString(nickName)
        parcel.writeString(avatar)
        parcel.writeString(schoolName)
        parcel.writeLong(schoolId)
        parcel.writeString(businessName)
        parcel.writeLong(businessId)
        parcel.writeByte(if (isNoSeeHe) 1 else 0)
        parcel.writeByte(if (isNoSeeMe) 1 else 0)
        parcel.writeByte(if (isHasSetRoleConfig) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoleConfig> {
        override fun createFromParcel(parcel: Parcel): RoleConfig {
            return RoleConfig(parcel)
        }

        override fun newArray(size: Int): Array<RoleConfig?> {
            return arrayOfNulls(size)
        }
    }

}
