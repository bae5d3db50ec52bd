/*
 * Holds one permission-management entry for Gson: target users and departments as id lists, a
 * scope, a role and permission codes. Each key is accepted under any listed spelling, short forms
 * included.
 */
package com.pelnono.work.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class ManagePermissionsModel : Serializable {
    @Expose
    @SerializedName("Id", alternate = ["id"])
    var id: Long = 0

    @Expose
    @SerializedName("PermissionScope", alternate = ["permissionScope", "ps"])
    var permissionScope = 0

    /**
     * A payload that has none of the role spellings leaves the default of 1.
     */
    @Expose
    @SerializedName("Role", alternate = ["role", "r"])
    var role = 1

    @Expose
    @SerializedName("UserIds", alternate = ["userIds", "us"])
    var userIds: ArrayList<Long> = arrayListOf()

    @Expose
    @SerializedName("SpecifiedDepartment", alternate = ["specifiedDepartment", "sd"])
    var specifiedDepartment: ArrayList<Long> = arrayListOf()

    @Expose
    @SerializedName("Permissions", alternate = ["permissions", "p"])
    var permissions: ArrayList<Int> = arrayListOf()


    var titleText: String = ""

}
