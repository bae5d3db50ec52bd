/*
 * Groups enterprise info, a user and a login response under one Serializable object read by Gson;
 * each part starts as an empty instance, so it stays non-null when the JSON omits that key.
 */
package com.pelnono.work.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class AddEnterpriseEntity : Serializable {
    @SerializedName(value = "EnterpriseInfo", alternate = ["enterpriseInfo"])
    @Expose
    var enterpriseInfo = EnterpriseInfoBean()

    @SerializedName(value = "User", alternate = ["user"])
    @Expose
    var user = EnterpriseUserBean()

    @SerializedName(value = "LoginRsp", alternate = ["loginRsp"])
    @Expose
    var loginRsp = ToggleAccountEntity()
}
