/*
 * Holds the identity fields shared by user records: id, nickname, avatar and key. They are mapped
 * from JSON keys in either case style.
 */
package com.pelnono.user.model.entity

import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class BaseUserEntity : Serializable {

	/**
	 * 用户Id
	 */
	@PrimaryKey(autoGenerate = false)
	@SerializedName(value = "UserId", alternate = [("userId")])
	var userId: Long = 0

	/**
	 * 用户昵称
	 */
	@SerializedName(value = "Nickname", alternate = [("nickname"), ("NickName")])
	var nickname: String? = null

	/**
	 * 用户头像
	 */
	@SerializedName(value = "Avatar", alternate = [("avatar")])
	var avatar: String? = null

	/**
	 * 密钥
	 */
	// default value ""
	@SerializedName(value = "Key", alternate = [("key")])
	var key: String = String()
}
