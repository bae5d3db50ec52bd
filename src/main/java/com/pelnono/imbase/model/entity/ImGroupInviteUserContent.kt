/*
 * Serializable payload for a group invitation. It holds the inviting user's id, the invited user
 * ids and the group's details as a GroupTable.
 */
package com.pelnono.imbase.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.imdb.db.table.GroupTable

import java.io.Serializable

/**
 * 群邀请
 */
class ImGroupInviteUserContent : Serializable {
    @Expose
    @SerializedName(value = "InviteUser", alternate = ["inviteUser", "iu"])
    var inviteUser: Long? = null//邀请者

@Expose
@SerializedName(value = "UserList", alternate = ["userList", "us"])
var userList = ArrayList<Long>()//受邀者

/**
 * Starts as a new GroupTable, so the field is non-null even when JSON omits it. GroupTable must
 * itself be Serializable for this class to serialize.
 */
@Expose
@SerializedName(value = "GroupInfo", alternate = ["groupInfo", "gi"])
var groupInfo = GroupTable()//群信息

}
