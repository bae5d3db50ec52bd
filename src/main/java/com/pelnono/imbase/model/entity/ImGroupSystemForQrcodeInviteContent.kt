/*
 * Serializable payload for users invited through a shared QR code. It holds the sharing user's id,
 * the invited ids and optional group details.
 */
package com.pelnono.imbase.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.imdb.db.table.GroupTable

import java.io.Serializable

/**
 * 将通过二维码邀请的用户ID列表
 */
class ImGroupSystemForQrcodeInviteContent : Serializable {
/**
 * Unlike the field in ImGroupInviteUserContent, groupInfo here is nullable and stays null until
 * set.
 */
@Expose
@SerializedName(value = "GroupInfo", alternate = ["groupInfo", "gi"])
var groupInfo: GroupTable? = null//群信息

@Expose
@SerializedName(value = "SharerUser", alternate = ["sharerUser", "su"])
var sharerUser: Long? = null//分享者

@Expose
@SerializedName(value = "UserList", alternate = ["userList", "us"])
var userList = ArrayList<Long>()//受邀者


}
