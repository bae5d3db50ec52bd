/*
 * Carries Key, Account, Type and a private code for Gson, which matches code under either Code or
 * code.
 */
package com.pelnono.work.model.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CancelCancellationEntity : Serializable {
    var Key : String?= null
    var Account: String? = null
    var Type = 0

    /**
     * 验证码
     */
    @SerializedName(value = "Code", alternate = ["code"])
    private var code: String? = null
}
