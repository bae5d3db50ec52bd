package com.pelnono.user.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** One phone-book entry sent to be checked for an account. */
class CheckAccountMobiles {
    @Expose
    @SerializedName(value = "Mobile", alternate = ["mobile"])
    var mobile: String? = null

    @Expose
    @SerializedName(value = "Name", alternate = ["name"])
    var name: String? = null
}
