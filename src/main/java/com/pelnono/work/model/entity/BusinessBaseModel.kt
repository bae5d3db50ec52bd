/*
 * Serves as the Serializable base for enterprise models and holds status, names, logo and code,
 * which Gson reads under capitalised or camel-case keys. Every field starts non-null, as 0 or an
 * empty string, so subclasses can read these fields without null checks when the JSON lacks a key.
 */
package com.pelnono.work.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class BusinessBaseModel : Serializable {
    /**
     * 状态
     */
    @SerializedName(value = "Status", alternate = ["status"])
    @Expose
    var status = 0

    /**
     * 企业名称
     */
    @SerializedName(value = "Name", alternate = ["name"])
    @Expose
    var name = ""

    /**
     * 企业简称
     */
    @SerializedName(value = "Abbr", alternate = ["abbr"])
    @Expose
    var abbr = ""

    /**
     * 企业logo
     */
    @SerializedName(value = "Logo", alternate = ["logo"])
    @Expose
    var logo = ""

    @SerializedName(value = "Code", alternate = ["code"])
    @Expose
    var code: String = ""
}
