package com.pelnono.user.model.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A friend's avatar shown in the friend check of a login. */
class AuxValidationFriendAvatarEntity : Serializable {
    @SerializedName("Id", alternate = ["id"])
    var id: Long = 0

    @SerializedName("Avatar", alternate = ["avatar"])
    var avatar: String? = null
}
