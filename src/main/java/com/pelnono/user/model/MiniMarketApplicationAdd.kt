package com.pelnono.user.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** One application added to (or, with isAdd false, removed from) the home tabs, in sort order. */
class MiniMarketApplicationAdd(
    @Expose @SerializedName(value = "IsAdd", alternate = ["isAdd"])
    val isAdd: Boolean?,
    @Expose @SerializedName(value = "AppTypeId", alternate = ["appTypeId"])
    val appTypeId: Long,
    @Expose @SerializedName(value = "ApplicationId", alternate = ["applicationId"])
    val applicationId: Long,
    @Expose @SerializedName(value = "Sort", alternate = ["sort"])
    val sort: Int = 0
)
