/*
 * Serializable key/value pair that also keeps the previous value. Each field is read under a full,
 * camelCase or short key (k, v, ov) and defaults to an empty string.
 */
package com.pelnono.imbase.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class KeyValueModel : Serializable {
    @Expose
    @SerializedName(value = "Key", alternate = ["key", "k"])
    var key: String = ""

    @Expose
    @SerializedName(value = "Value", alternate = ["value", "v"])
    var value: String = ""

    @Expose
    @SerializedName(value = "OldValue", alternate = ["oldValue", "ov"])//旧值
    var oldValue: String = ""

}
