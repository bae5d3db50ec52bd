package com.pelnono.user.model.entity

import com.google.gson.annotations.SerializedName

/** One page of a list result. */
class BaseListEntity<T> {
    @SerializedName("List", alternate = ["list"])
    var list: List<T>? = null

    @SerializedName("Total", alternate = ["total"])
    var total: Int = 0
}
