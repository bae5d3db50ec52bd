/*
 * Holds one personal-card entry with its field id, label, value, display order and data type,
 * mapped by Gson and Java-serializable.
 */
package com.pelnono.user.model.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** 个人名片基础信息库表
 */
class UserCardBaseInfo(
        @SerializedName(value = "Field", alternate = ["field"]) var field: Long,
        @SerializedName(value = "Name", alternate = ["name"]) var name: String,
        @SerializedName(value = "Value", alternate = ["value"]) var value: String,
        @SerializedName(value = "Order", alternate = ["order"]) var order: Int,
        @SerializedName(value = "VisitCardDataType", alternate = ["visitCardDataType"]) var visitCardDataType: Int) : Serializable {

    companion object {
        /**
         * A fixed serialVersionUID keeps serialized instances compatible across builds.
         */
        const val serialVersionUID = 6887856672506672445L
    }
}
