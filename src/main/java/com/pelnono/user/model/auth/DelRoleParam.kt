package com.pelnono.user.model.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Deletes an enterprise's role; also posted (EventBus) to tell screens showing the role it is gone. */
class DelRoleParam {
    @Expose
    @SerializedName("RoleId", alternate = ["roleId"])
    var roleId: String? = null

    @Expose
    @SerializedName("EnterpriseId", alternate = ["enterpriseId"])
    var enterpriseId: Long = 0

    @Expose
    @SerializedName("PermissionType", alternate = ["permissionType"])
    var permissionType = 0
}
