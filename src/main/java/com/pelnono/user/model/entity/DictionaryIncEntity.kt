package com.pelnono.user.model.entity

import com.google.gson.annotations.SerializedName

/** Dictionary entries changed since the time asked for. */
class DictionaryIncEntity {
    @SerializedName("List", alternate = ["list"])
    var list: List<DictionarieInfo>? = null

    @SerializedName("Time", alternate = ["time"])
    var time: Long = 0
}
