package com.pelnono.user.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 功能描述: 发送手机验证码请求Bean
 */
class SendSmsCodeParam constructor(

        @Expose
        var account: String,

        @Expose
        var accountType: Int,

        @Expose
        var type: Int
) {
    /**
     * captchaVerification	 滑块验证码 非必需
     * */
    @Expose
    @SerializedName(alternate = ["captchaVerification"], value = "CaptchaVerification")
    var captchaVerification:String?=null
}
