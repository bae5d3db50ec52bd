/*
 * IM state message whose content is written as "cont" and also read from "content". chatType, from
 * and to keep their own names.
 */
package com.pelnono.im.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ImState {
    @SerializedName(
            alternate = ["content"],
            value = "cont"
    )
    @Expose
    var content: ImStateContent? = null


    var chatType: Int = 0
    var from: Long = 0
    var to: Long = 0

}
