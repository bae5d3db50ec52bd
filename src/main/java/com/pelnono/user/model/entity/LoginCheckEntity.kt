package com.pelnono.user.model.entity

import com.google.gson.annotations.SerializedName

/** Result of Account/CheckAccount: whether the account is registered. */
class LoginCheckEntity {
    @SerializedName("IsExist", alternate = ["isExist"])
    var isExist: Boolean = false
}
