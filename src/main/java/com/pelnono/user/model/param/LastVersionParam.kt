package com.pelnono.user.model.param

import com.google.gson.annotations.Expose

/**
 * 功能描述: 上一个版本的参数
 */
class LastVersionParam(
        @Expose
        val code: Int,
        @Expose
        val Type: Int,
        @Expose
        val loginDeviceId: String? = null
)
