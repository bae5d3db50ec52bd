/*
 * Models one entry in a list of applications, carrying group, user, applicant and handler ids, the
 * applicant's name and avatar, type and status codes, and two timestamps. Each field maps from a
 * capitalised JSON key or its lower-camel alternate, so Gson accepts either spelling.
 */
package com.pelnono.imbase.model.entity

import com.google.gson.annotations.SerializedName

class UserApplyListBean {
    @SerializedName(value = "Id", alternate = ["id"])
    var id: Int = 0

    @SerializedName(value = "GroupId", alternate = ["groupId"])
    var groupId: Long = 0
    @SerializedName(value = "UserId", alternate = ["userId"])
    var userId: Long = 0
    @SerializedName(value = "ApplyUserId", alternate = ["applyUserId"])
    var applyUserId: Long = 0
    @SerializedName(value = "DealUserId", alternate = ["dealUserId"])
    var dealUserId: Long = 0
    @SerializedName(value = "Avatar", alternate = ["avatar"])
    var avatar: String = ""
    @SerializedName(value = "NickName", alternate = ["nickName"])
    var nickName: String = ""
    @SerializedName(value = "AddType", alternate = ["addType"])
    var addType: Int = 0
    @SerializedName(value = "Status", alternate = ["status"])
    var status: Int = 0
    /**
     * Both times are kept as raw strings with no parsing here, and a missing key leaves the empty
     * default.
     */
    @SerializedName(value = "ExpiresTime", alternate = ["expiresTime"])
    var expiresTime: String = ""
    @SerializedName(value = "UpdateTime", alternate = ["updateTime"])
    var updateTime: String = ""

}
