package com.pelnono.user.model.entity

import com.google.gson.annotations.SerializedName

/** An account bound to this one (type 0: the drive account) and its shown name. */
class GetAccountAuthorizationEntity {
    @SerializedName("Type", alternate = ["type"])
    var type: Int = 0

    @SerializedName("Name", alternate = ["name"])
    var name: String? = null
}
