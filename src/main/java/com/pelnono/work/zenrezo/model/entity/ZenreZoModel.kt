/*
 * Parcelable account model with quota, capacity, status and timestamp fields, plus lists of
 * internal and external spaces. The lookup methods scan internalSpaces in list order and match on
 * type, creatorId or sid. Parcelling writes the scalar fields and then both lists in a fixed
 * order, and the Parcel constructor reads them back in that same order.
 */
package com.pelnono.work.zenrezo.model.entity

import android.os.Parcel
import android.os.Parcelable

class ZenreZoModel() : Parcelable {

    var ownerId: Long = 0
    var gdid: String? = null
    var quota: Long = 0
    var capacity: Long = 0
    var grade: Int = 0
    var character: Int = 0
    var status: Int = 0
    var createDate: Long = 0
    var lastLoginDate: Long = 0
    var updateDate: Long = 0
    var accessToken: String? = null
    var creatorId: Long = 0

    /**
     * Both lists start empty and are replaced wholesale when the model is rebuilt from a Parcel.
     */
    var internalSpaces: MutableList<InternalSpacesModel> = ArrayList()
    var externalSpaces: MutableList<ExternalSpacesModel> = ArrayList()

    /**
     * 添加到内部空间
     */
    fun addInternalSpacesBean(spacesBean: InternalSpacesModel) {
        // InternalSpacesModel has no equals override, so this check skips only the same instance;
        // two records with equal sids can both be added.
        if (!internalSpaces.contains(spacesBean)) {
            internalSpaces.add(spacesBean)
        }
    }

    /**
     * 获取主存储空间（type == 2）
     */
    fun getMaster(): InternalSpacesModel? {
        // Returns the first space with type 2, or null if there is none or the list is empty.
        for (internalSpace in internalSpaces) {
            if (internalSpace.type == 2) {
                return internalSpace
            }
        }
        return null
    }

    /**
     * Returns only the first type-0 space whose creatorId matches; getPrivateSpacesByCreator
     * collects all of them.
     */
    fun getPrivateSpace(creatorId: Long): InternalSpacesModel? {
        for (internalSpace in internalSpaces) {
            if (internalSpace.type == 0
                && creatorId == internalSpace.creatorId
            ) {
                return internalSpace
            }
        }
        return null
    }

    /**
     * 返回私有空间列表
     */
    fun getPrivateSpacesByCreator(creatorId: Long): ArrayList<InternalSpacesModel> {
        // A new list is returned on every call, empty when nothing matches, so callers never get
        // null and never alias internalSpaces.
        val spaces: ArrayList<InternalSpacesModel> = ArrayList()
        for (internalSpace in internalSpaces) {
            // Calling equals on two Long values compares them numerically here, just as == would.
            if (internalSpace.creatorId.equals(creatorId)
                && internalSpace.type == 0
            ) {
                spaces.add(internalSpace)
            }
        }
        return spaces
    }

    /**
     * 返回空间对应的rid
     */
    fun getRidBySpaceId(spaceId: String?): String? {
        // Compares sids with ==, so a null spaceId matches the first space whose sid is also null.
        // For example, with spaces (sid "a", rid "r1") and (sid null, rid "r2"), passing null
        // returns "r2".
        for (internalSpace in internalSpaces) {
            if (internalSpace.sid == spaceId) {
                return internalSpace.rid
            }
        }
        return null
    }


    /**
     * The write order must mirror the Parcel constructor exactly: scalar fields first, then
     * internalSpaces and finally externalSpaces.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(ownerId)
        parcel.writeString(gdid)
        parcel.writeLong(quota)
        parcel.writeLong(capacity)
        parcel.writeInt(grade)
        parcel.writeInt(character)
        parcel.writeInt(status)
        parcel.writeLong(createDate)
        parcel.writeLong(lastLoginDate)
        parcel.writeLong(updateDate)
        parcel.writeString(accessToken)
        parcel.writeLong(creatorId)
        parcel.writeTypedList(internalSpaces)
        parcel.writeTypedList(externalSpaces)
    }

    constructor(parcel: Parcel) : this() {
        ownerId = parcel.readLong()
        gdid = parcel.readString()
        quota = parcel.readLong()
        capacity = parcel.readLong()
        grade = parcel.readInt()
        character = parcel.readInt()
        status = parcel.readInt()
        createDate = parcel.readLong()
        lastLoginDate = parcel.readLong()
        updateDate = parcel.readLong()
        accessToken = parcel.readString()
        creatorId = parcel.readLong()

        // createTypedArrayList can return null. In that case the let block is skipped and the
        // default empty list stays in place.
        parcel.createTypedArrayList(InternalSpacesModel.CREATOR)?.let {
            internalSpaces = it
        }

        parcel.createTypedArrayList(ExternalSpacesModel.CREATOR)?.let {
            externalSpaces = it
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ZenreZoModel> {
        override fun createFromParcel(parcel: Parcel): ZenreZoModel {
            return ZenreZoModel(parcel)
        }

        override fun newArray(size: Int): Array<ZenreZoModel?> {
            return arrayOfNulls(size)
        }
    }
}
