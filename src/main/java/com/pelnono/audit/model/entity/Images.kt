/*
 * One card photo with its type code, read from capitalised or lower-case keys; toString ends in ",
 * " so that entries can be concatenated directly.
 */
package com.pelnono.audit.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Images {
    @Expose
    @SerializedName(value = "Image", alternate = ["image"])
    var image: String? = null

    // 照片类型
    @Expose
    @SerializedName(value = "Type", alternate = ["type"])
    var type = 0
    override fun toString(): String {
        return "type:" + type + ", image:" + image + ", "
    }
}
