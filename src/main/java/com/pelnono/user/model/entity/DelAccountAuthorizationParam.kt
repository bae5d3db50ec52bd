package com.pelnono.user.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Which account authorization to remove (0: the drive account). */
class DelAccountAuthorizationParam {
    @Expose
    @SerializedName(value = "Type", alternate = ["type"])
    var type: Int = 0
}
