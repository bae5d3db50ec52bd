package com.pelnono.user.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The identity data of a real-name check, encrypted as one string. */
class CertificationParam(
    @Expose @SerializedName(value = "Data", alternate = ["data"])
    val data: String
)
