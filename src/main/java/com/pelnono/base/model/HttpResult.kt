/*
 * Generic response envelope parsed by Gson. Each field accepts a capitalized or a lower-case key,
 * and the caller's T gives data its type.
 */
package com.pelnono.base.model

import com.google.gson.annotations.SerializedName

data class HttpResult<T>(
    @SerializedName("Code", alternate = ["code"]) var code: Int,
    @SerializedName("Success", alternate = ["success"]) var success: Boolean,
    @SerializedName("Message", alternate = ["message"]) var message: String?,
    @SerializedName("Data", alternate = ["data"]) var data: T,
    @SerializedName("Status", alternate = ["status"]) var status: Int
)
