package com.pelnono.user.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.imdb.model.ApplicationInfo

/** The applications of one market type, and the ids of those the user has already added. */
class ChatAddSubApplicationVo {
    @Expose @SerializedName(value = "ApplicationInfoList", alternate = ["applicationInfoList"])
    var applicationInfoList: List<ApplicationInfo>? = null

    @Expose @SerializedName(value = "BindingIds", alternate = ["bindingIds"])
    var bindingIds: List<String>? = null
}
