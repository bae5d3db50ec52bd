/*
 * Describes an account-check request that carries a list of mobiles. Gson writes each field under
 * its capitalised name and reads either spelling back.
 */
package com.pelnono.user.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.user.model.entity.CheckAccountMobiles

import java.util.ArrayList

/**
 * mobiles may be null. reInfo must always be passed, while sameEnterprise and ifQueryAll default
 * to false.
 */
class CheckAccountParam constructor(

        @Expose @SerializedName(alternate = ["mobiles"], value = "Mobiles") var mobiles: ArrayList<CheckAccountMobiles>?,

        @Expose @SerializedName(alternate = ["reInfo"], value = "ReInfo") var reInfo: Boolean,

        @Expose @SerializedName(alternate = ["sameEnterprise"], value = "SameEnterprise") var sameEnterprise: Boolean = false,

        @Expose @SerializedName(alternate = ["ifQueryAll"], value = "IfQueryAll") var ifQueryAll: Boolean = false
)
