package com.pelnono.user.model.entity

import com.google.gson.annotations.SerializedName

/**
 * Gson model for one phone-book entry checked against the server: existence and add flags, the
 * entry's mobile, name and name code, and an optional nested user profile.
 */
class AddressBooksAccount {
    @SerializedName(value = "IsAdd", alternate = ["isAdd"])
    var isAdd: Boolean = false

    @SerializedName(value = "IsExist", alternate = ["isExist"])
    var isExist: Boolean = false

    /**
     * Null when the response has no UserInfo; SearchModel refers to this nested type.
     */
    @SerializedName(value = "UserInfo", alternate = ["userInfo"])
    var userInfo: UserInfo? = null


    @SerializedName(value = "Mobile", alternate = ["mobile"])
    var mobile: String = ""

    @SerializedName(value = "Name", alternate = ["name"])
    var name: String = ""

    @SerializedName(value = "NameCode", alternate = ["nameCode"])
    var nameCode: String = ""


    /**
     * Nested profile. Gson keeps the initial values when keys are missing, so id stays 0 and
     * platform stays empty.
     */
    class UserInfo {
        @SerializedName(value = "Avatar", alternate = ["avatar"])
        var avatar: String? = null

        @SerializedName(value = "Id", alternate = ["id"])
        var id : Long = 0

        @SerializedName(value = "NickName", alternate = ["nickName"])
        var nickName: String? = null


        @SerializedName(value = "Platform", alternate = ["platform"])
        var platform: String = ""

    }
}
