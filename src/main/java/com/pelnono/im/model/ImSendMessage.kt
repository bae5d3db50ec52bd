package com.pelnono.im.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A business message carried in a packet map: the common fields of ImSendMessageBase plus its
 * typed content.
 */
open class ImSendMessage<T> : ImSendMessageBase() {
    @Expose
    @SerializedName(value = "Content", alternate = ["content", "cont"])
    var content: T? = null
}
