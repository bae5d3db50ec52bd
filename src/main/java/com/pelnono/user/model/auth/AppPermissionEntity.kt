/*
 * Holds one permission record as the enterprise permission calls send and return it, and as pushed
 * changes deliver it. The subclass AppPermissionEntityExtraFieldVo adds the loaded user for
 * display. Every field carries @Expose, so a Gson set to skip unexposed fields still reads and
 * writes all of them.
 */
package com.pelnono.user.model.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A member's permission for one module (permissionType, e.g. 801 contacts, 1001 internal line):
 * the operations granted (appPermissionTypeList) and their scope, 0 for everything, otherwise the
 * departments or objects in appPermissionScopePkList. handleType tells what a pushed change did.
 */
open class AppPermissionEntity : Serializable {
    /**
     * A String id, the type that PermissionService.deletePermission takes in its id query.
     */
    @Expose
    @SerializedName("Id", alternate = ["id"])
    var id: String? = null

    @Expose
    @SerializedName("PermissionType", alternate = ["permissionType"])
    var permissionType = 0

    @Expose
    @SerializedName("HandleType", alternate = ["handleType"])
    var handleType = 0

    /**
     * Nullable, unlike the other Int fields, so a missing scope stays null rather than becoming 0,
     * which means everything.
     */
    @Expose
    @SerializedName("AppPermissionScope", alternate = ["appPermissionScope"])
    var appPermissionScope: Int? = null

    /**
     * The lists start empty, so JSON without these fields gives empty lists.
     */
    @Expose
    @SerializedName("AppPermissionTypeList", alternate = ["appPermissionTypeList"])
    var appPermissionTypeList: ArrayList<Int> = arrayListOf()

    @Expose
    @SerializedName("AppPermissionScopePkList", alternate = ["appPermissionScopePkList"])
    var appPermissionScopePkList: ArrayList<AppPermissionScopePk> = arrayListOf()

    @Expose
    @SerializedName("UserId", alternate = ["userId"])
    var userId: String? = null

    @Expose
    @SerializedName("UserIds", alternate = ["userIds"])
    var userIds: ArrayList<Long> = arrayListOf()

    @Expose
    @SerializedName("ObjectList", alternate = ["objectList"])
    var objectList: ArrayList<EnterpriseObjectMap> = arrayListOf()

    @Expose
    @SerializedName("RoleId", alternate = ["roleId"])
    var roleId: String? = null

    @Expose
    @SerializedName("RoleName", alternate = ["roleName"])
    var roleName: String? = null

    @Expose
    @SerializedName("ApplyId", alternate = ["applyId"])
    var applyId: String? = null

    @Expose
    @SerializedName("MsgUniqueKey", alternate = ["msgUniqueKey"])
    var msgUniqueKey: String? = null
}
