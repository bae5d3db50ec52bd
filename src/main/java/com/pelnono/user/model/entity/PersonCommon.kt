/*
 * Holds one email or phone entry of a user, with an id, owner userId, default flag and an optional
 * config. Gson maps it from JSON, and it travels between components as a Parcelable.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class PersonCommon() : Parcelable {

	/**
	 * Id
	 */
	@SerializedName(value = "Id", alternate = ["id"])
	var id: Long = 0

	/**
	 * UserId
	 */
	@SerializedName(value = "UserId", alternate = ["userId"])
	var userId: Long = 0

	/**
	 * 邮箱 / 手机号码
	 */
	@SerializedName(value = "Number", alternate = ["number"])
	var number: String? = null

	/**
	 * 邮箱 / 手机号码
	 */
	@SerializedName(value = "Email", alternate = ["email"])
	var email: String? = null

	/**
	 * CreateDateTime
	 */
	@SerializedName(value = "CreateDateTime", alternate = ["createDateTime"])
	var createDateTime: String? = null

	/**
	 * IsDefault
	 */
	@SerializedName(value = "IsDefault", alternate = ["isDefault"])
	var isDefault: Boolean = false

	/**
	 * 设置信息
	 */
	@SerializedName(value = "Config", alternate = ["config"])
	var config: VisitCardConfig? = null

	/**
	 * config is neither written nor read here, so an instance rebuilt from a Parcel always has
	 * config null. The remaining fields are read in the same order writeToParcel writes them.
	 */
	constructor(parcel: Parcel) : this() {
		id = parcel.readLong()
		userId = parcel.readLong()
		number = parcel.readString()
		email = parcel.readString()
		createDateTime = parcel.readString()
		isDefault = parcel.readByte() != 0.toByte()
	}

	/**
	 * The boolean is written last, as the byte 1 or 0. The constructor reads it back last as well.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeLong(id)
		parcel.writeLong(userId)
		parcel.writeString(number)
		parcel.writeString(email)
		parcel.writeString(createDateTime)
		parcel.writeByte(if (isDefault) 1 else 0)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<PersonCommon> {
		override fun createFromParcel(parcel: Parcel): PersonCommon {
			return PersonCommon(parcel)
		}

		override fun newArray(size: Int): Array<PersonCommon?> {
			return arrayOfNulls(size)
		}
	}
}
