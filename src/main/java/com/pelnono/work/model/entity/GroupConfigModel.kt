/*
 * Group configuration record for Gson with a limit, a type, a default flag and member user ids. id
 * and userIds are nullable and stay null when their keys are missing, while the Int and Boolean
 * fields default to 0 and false.
 */
package com.pelnono.work.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GroupConfigModel {
    @SerializedName(value = "GroupLimit",alternate = ["groupLimit"])
    @Expose
    var groupLimit=0
    @SerializedName(value = "GroupType",alternate = ["groupType"])
    @Expose
    var groupType=0
    @SerializedName(value = "Id",alternate = ["id"])
    @Expose
    var id:Long?=null
    @SerializedName(value = "IsDefault",alternate = ["isDefault"])
    @Expose
    var isDefault=false
    @SerializedName(value = "UserIds",alternate = ["userIds"])
    @Expose
    var userIds:ArrayList<Long>?=null
}
