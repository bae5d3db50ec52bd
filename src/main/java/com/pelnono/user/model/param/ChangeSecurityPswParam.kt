package com.pelnono.user.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 功能描述: 修改安全密码
 */
class ChangeSecurityPswParam(

        @Expose @SerializedName(value = "Password", alternate = ["password"])
        val password: String,

        @Expose @SerializedName(value = "Status", alternate = ["status"])
        val status: Int

)
