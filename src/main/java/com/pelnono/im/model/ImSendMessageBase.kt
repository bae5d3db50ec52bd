/*
 * Base Gson model for outgoing IM messages. Each field writes a PascalCase JSON name, and when
 * reading it also accepts a camelCase or short alias.
 */
package com.pelnono.im.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class ImSendMessageBase : Serializable {
    @SerializedName(value = "IsInitDataIgnore", alternate = ["isInitDataIgnore", "iidi"])
    var isInitDataIgnore: Boolean = false
    @Expose
    @SerializedName(value = "OperationId", alternate = ["operationId", "oid"])
    var operationId: Long? = 0


    /**
     * 标题
     */
    @SerializedName(value = "Title", alternate = ["title", "t"])
    var title: Int = 0
    @SerializedName(value = "ToLimit", alternate = ["toLimit", "tl"])
    var toLimit: Int = 0
    /**
     * 推送类型
     */
    @SerializedName(value = "PushType", alternate = ["pushType", "pt"])
    var pushType: Int = 0
    /**
     * 内容类型
     */
    @Expose
    @SerializedName(value = "ContentType", alternate = ["contentType", "ct"])
    var contentType: Int = 0
    /**
     * 内容ID
     */
    @Expose
    @SerializedName(value = "ContentId", alternate = ["contentId", "cid"])
    var contentId: Long = 0

}
