package com.pelnono.user.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 功能描述: 忘记安全密码
 */
class ForgotSecurityPswParam(

        @Expose @SerializedName(value = "Key", alternate = ["key"])
        val key: String,

        @Expose @SerializedName(value = "Password", alternate = ["password"])
        val password: String,

        @Expose @SerializedName(value = "Code", alternate = ["code"])
        val code: String

)
