package com.pelnono.user.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A friend request: who, in which role, how it was found, and the note shown with it. */
class AddUserRelationshipParam {
    @Expose
    @SerializedName(value = "FriendId", alternate = ["friendId"])
    var friendId: Long = 0

    @Expose
    @SerializedName(value = "RoleType", alternate = ["roleType"])
    var roleType: Int = 0

    @Expose
    @SerializedName(value = "AddWay", alternate = ["addWay"])
    var addWay: Int = 0

    @Expose
    @SerializedName(value = "IsNotice", alternate = ["isNotice"])
    var isNotice: Boolean = false

    @Expose
    @SerializedName(value = "RequestNote", alternate = ["requestNote"])
    var requestNote: String? = null

    @Expose
    @SerializedName(value = "Source", alternate = ["source"])
    var source: String? = null
}
