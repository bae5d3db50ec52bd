/*
 * Records who left and in which role, parsed from full, camel-case or one-letter keys; toString
 * prints both, e.g. "userId:5, role:1;".
 */
package com.pelnono.imbase.kurento.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ImOwnerExitEntity {

    /** 人员离开的角色权限 */
    @Expose
    @SerializedName(value = "Role", alternate = ["role", "r"])
    var role: Int = 0

    /** 人员退出的userId */
    @Expose
    @SerializedName(value = "UserId", alternate = ["userId", "u"])
    var userId: Long = 0

    override fun toString(): String {
        return "userId:$userId, role:$role;  "
    }
}
