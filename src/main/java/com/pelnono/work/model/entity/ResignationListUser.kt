/*
 * Describes one person in a resignation list, read from JSON with Gson, with user and enterprise
 * ids, display fields and a tag list.
 */
package com.pelnono.work.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ResignationListUser {
    @Expose
    @SerializedName("UserId", alternate = ["userId"])
    var userId: Long = 0

    @SerializedName("Avatar", alternate = ["avatar"])
    var avatar: String? = null

    @SerializedName("NickName", alternate = ["nickName"])
    var nickName: String? = null

    @SerializedName("HgNumber", alternate = ["hgNumber"])
    var hgNumber: String? = null

    @SerializedName("Position", alternate = ["position"])
    var position: String? = null

    @Expose
    @SerializedName("EnterpriseId", alternate = ["enterpriseId"])
    var enterpriseId: Long = 0

    @Expose
    @SerializedName("TagList", alternate = ["tagList"])
    var tagList: ArrayList<String>? = null
}
