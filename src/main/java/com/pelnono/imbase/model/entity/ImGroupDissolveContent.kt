/*
 * Serializable payload for a group dissolve notice. It holds the group's id, name and avatar plus
 * the operator's note name; name, avatar and operator name also accept the short keys n, a and
 * ounn.
 */
package com.pelnono.imbase.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 群解散
 */
class ImGroupDissolveContent : Serializable {

    /**
     * Because every field has a non-null default, a missing key leaves 0 or an empty string
     * instead of null.
     */
    @Expose
    @SerializedName(value = "Id", alternate = ["id"])
    var id: Long = 0

    @Expose
    @SerializedName(value = "Name", alternate = ["name", "n"])
    var name: String = ""

    @Expose
    @SerializedName(value = "Avatar", alternate = ["avatar", "a"])
    var avatar: String = ""

    @Expose
    @SerializedName(value = "OperatorUserNoteName", alternate = ["operatorUserNoteName", "ounn"])
    var operatorUserNoteName //操作者名字
            : String = ""

}
