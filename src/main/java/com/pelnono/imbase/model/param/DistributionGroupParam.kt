/*
 * Carries a group id and a list of friend ids, either as an @Expose JSON body or through an
 * Android Parcel. writeToParcel and the Parcel constructor must stay in the same field order.
 */
package com.pelnono.imbase.model.param

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

class DistributionGroupParam() : Parcelable {
    @Expose
    var groupId: Long = 0

    @Expose
    var friendIds = ArrayList<Long>()

    /**
     * Must read fields in exactly the order writeToParcel writes them: groupId, then friendIds.
     */
    constructor(parcel: Parcel) : this() {
        groupId = parcel.readLong()
        // The null check covers a null array; writeToParcel never writes one, because toLongArray
        // returns an empty array for an empty list. The values are appended to the list the field
        // initializer already created.
        parcel.createLongArray()?.let { friendIds.addAll(it.toList()) }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(groupId)
        // The list of boxed Longs is unboxed into a primitive LongArray, which Parcel can write in
        // one call.
        parcel.writeLongArray(friendIds.toLongArray())
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android reads when
     * it recreates this class from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<DistributionGroupParam> {
        override fun createFromParcel(parcel: Parcel): DistributionGroupParam {
            return DistributionGroupParam(parcel)
        }

        override fun newArray(size: Int): Array<DistributionGroupParam?> {
            return arrayOfNulls(size)
        }
    }
}
