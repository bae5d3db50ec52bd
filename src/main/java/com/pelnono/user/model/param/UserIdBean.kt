package com.pelnono.user.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The account a cancellation is applied for. */
class UserIdBean(
    @Expose @SerializedName(value = "UserId", alternate = ["userId"])
    val userId: Long
)
