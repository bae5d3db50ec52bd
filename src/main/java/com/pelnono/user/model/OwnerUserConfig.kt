package com.pelnono.user.model

import com.google.gson.annotations.SerializedName

/** One open-setting entry of the owner controller; type 5 is the one the user page reads. */
class OwnerUserConfig {
    @SerializedName("Type", alternate = ["type"])
    var type: Int = 0
}
