/*
 * Open base for relationship request payloads. Each field carries @Expose and parses from a short
 * key, a capitalized key or a camel-case key.
 */
package com.pelnono.user.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.imdb.db.entity.BaseUserRelation

/**
 * 由于自定义系统提示 整个model为一个msgContent  所以针对每一个model所有的字段都需要添加别名 用于解析json数据
 * 发送相互关系请求使用
 */
open class SubMsgContentModel {
    @Expose
    @SerializedName(value = "RequestNote", alternate = ["rn", "requestNote"])
    var requestNote: String? = null //申请理由

    /**
     * Nested relation object; it stays null when no key is present.
     */
    @Expose
    @SerializedName(value = "Relationship", alternate = ["rs", "relationship"])
    var relationship: BaseUserRelation? = null

    @Expose
    @SerializedName(value = "IsShow", alternate = ["is", "isShow"])
    var isShow: Boolean = false

    @Expose
    @SerializedName(value = "IsMyShow", alternate = ["ims", "isMyShow"])
    var isMyShow: Boolean = false

}
