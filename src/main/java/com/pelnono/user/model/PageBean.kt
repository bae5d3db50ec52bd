package com.pelnono.user.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Paging of list requests: pageSize items from page pageIndex (1 first). */
class PageBean(
    @Expose @SerializedName(value = "PageSize", alternate = ["pageSize"])
    var pageSize: Int
) {
    @Expose
    @SerializedName(value = "PageIndex", alternate = ["pageIndex"])
    var pageIndex: Int = 1
}
