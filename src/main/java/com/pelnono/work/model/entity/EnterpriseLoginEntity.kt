/*
 * Response body read by Gson: account fields, a list of enterprise identities that each pair staff
 * and company, a key, a sign, a numeric status and a message.
 */
package com.pelnono.work.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 获取企业信息的接口
 */

class EnterpriseLoginEntity : Serializable {


    @SerializedName("Account")
    @Expose
    var account: String? = null //用户的账号

    @SerializedName(value = "AccountAvatar",alternate = ["accountAvatar"])
    @Expose
    var accountAvatar: String? = null

    @SerializedName(value = "AccountNickname",alternate = ["accountNickname"])
    @Expose
    var accountNickname: String? = null

    /**
     * Defaults to the millisecond clock, as a string, when the object is built, so a response
     * lacking this key keeps the creation time.
     */
    @SerializedName(value = "AccountRegTime",alternate = ["accountRegTime"]) //用户账号注册时间戳
    @Expose
    var accountRegTime: String = "${System.currentTimeMillis()}"

    @SerializedName(value = "EnterpriseIdentitys",alternate = ["enterpriseIdentitys"])
    @Expose
    var enterpriseIdentitys: List<EnterpriseLoginBean>? = null

    @SerializedName(value = "Key",alternate = ["key"]) //我有企业ID和用户ID换取的key
    @Expose
    var key: String? = null

    @SerializedName(value = "Message",alternate = ["message"]) //错误信息
    @Expose
    var message: String? = null

    @SerializedName(value = "Sign",alternate = ["sign"]) //标识企业信息和登录人员信息的签名
    var sign: String? = null

    @SerializedName(value = "Status",alternate = ["status"])
    @Expose
    var status = 0
}
