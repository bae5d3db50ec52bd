/*
 * Carries a user's account, avatar, nickname, id, status, message and signature together with a
 * list of identities of type T, and can be Java-serialized. Gson fills the list with T only when
 * it is given the full generic type, such as through a TypeToken.
 */
package com.pelnono.user.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class UserWholeInfoEntity<T> : Serializable {
    /**
     * avatar, nickName and userId have no SerializedName, so Gson matches them only to keys
     * spelled exactly like them.
     */
    var avatar: String? = null
    var nickName: String? = null
    var userId: String? = null
    @SerializedName("key", alternate = ["Key"])
    var key: String = ""

    /**
     * 应用账号
     */
    @SerializedName("Account", alternate = ["account"])
    var account: String? = null
    /**
     * 状态码，操作结果代码
     */
    @SerializedName("Status", alternate = ["status"])
    var Status: Int = 0
    /**
     * 工号
     */
    var HgNumber: String? = null
    /**
     * 返回信息
     */
    var Message: String? = null
    /**
     * 操作耗时
     */
    var Time: String? = null
    /**
     * 签名，令牌
     */
    @SerializedName("Sign", alternate = ["sign"])
    var sign: String? = null

    /**
     * 可认证的所有身份信息
     */
    @Expose
    @SerializedName("EnterpriseIdentitys", alternate = ["enterpriseIdentitys"])
    var enterpriseIdentitys: List<T>? = null
}
