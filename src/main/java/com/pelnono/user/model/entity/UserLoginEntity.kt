/*
 * Holds the result of a login on top of the fields of BaseUserEntity: account, certification
 * values, status code, message, signature and timing values. Gson fills it from JSON whose keys
 * may be capitalized or camel case. It is not Parcelable, and it is open, so other types may
 * extend it.
 */
package com.pelnono.user.model.entity

import com.google.gson.annotations.SerializedName

open class UserLoginEntity : BaseUserEntity() {
    /**
     * 上次更改密码时间
     */
    @SerializedName("UpdatePasswordTime", alternate = ["updatePasswordTime"])
    var updatePasswordTime: String? = null
    /**
     * 用户账号
     */
    @SerializedName("Account", alternate = ["account"])
    var account: String? = null
    /**
     * 完成认证的类型
     */
    @SerializedName("CertifiedStatus", alternate = ["certifiedStatus"])
    var certifiedStatus: Long = 0
    /**
     * 状态码
     */
    @SerializedName("Status", alternate = ["status"])
    var status: Int = 0

    /**
     * This field and NoSpeakingEndTime have no SerializedName, so Gson matches them only to JSON
     * keys spelled exactly like the property, capital N included.
     */
    var NoCreateGroupEndTime: Long = 0
    @SerializedName("UserCertified", alternate = ["userCertified"])
    var userCertified: Long = 0
    var NoSpeakingEndTime: Long = 0
    /**
     * Hg工号
     */
    @SerializedName("HgNumber", alternate = ["hgNumber"])
    var hgNumber: String? = null
    /**
     * Hg工信平台令牌
     */
    @SerializedName("HgWorkToken", alternate = ["hgWorkToken"])
    var hgWorkToken: String? = null
    /**
     * 返回信息
     */
    @SerializedName("Message", alternate = ["message"])
    var message: String? = null
    /**
     * 验证字符串||||令牌
     */
    @SerializedName("Sign", alternate = ["sign"])
    var sign: String? = null
    /**
     * 相关操作时间
     */
    @SerializedName("Time", alternate = ["time"])
    var time: Long = 0
}
