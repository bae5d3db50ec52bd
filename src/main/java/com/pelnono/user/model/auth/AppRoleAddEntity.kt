package com.pelnono.user.model.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A role (permission group) of an enterprise for one permission type; sent to add it, read back. */
class AppRoleAddEntity : Serializable {
    @Expose
    @SerializedName("Id", alternate = ["id"])
    var id: String? = null

    @Expose
    @SerializedName("RoleName", alternate = ["roleName"])
    var roleName: String? = null

    @Expose
    @SerializedName("EnterpriseId", alternate = ["enterpriseId"])
    var enterpriseId: Long = 0

    @Expose
    @SerializedName("PermissionType", alternate = ["permissionType"])
    var permissionType = 0
}
