package com.pelnono.user.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** An application type of the mini-app market: one row of the add-application screen. */
class ApplicationTypeVo {
    @Expose @SerializedName(value = "Id", alternate = ["id"])
    var id: Int? = null

    @Expose @SerializedName(value = "Name", alternate = ["name"])
    var name: String? = null
}
