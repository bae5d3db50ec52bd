/*
 * Wraps the PermissionClient calls so that each one passes the signed-in user's key as its last
 * argument. Callers supply only the request body, or the ids and the permission type.
 */
package api

import app.permission.PermissionClient
import com.pelnono.base.App
import okhttp3.RequestBody

/**
 * The permission calls of PermissionClient for the signed-in user (App's user key as the
 * authorization).
 */
object PermissionApi {
    /**
     * This is a getter, not a stored value. The key is read from App on every call, so a new
     * sign-in reaches the next request without rebuilding this object.
     */
    private val key: String
        get() = App.instance.getUserInfo.key

    fun addPermission(body: RequestBody) = PermissionClient.addPermission(body, key)

    fun modifyPermission(body: RequestBody) = PermissionClient.modifyPermission(body, key)

    fun getPersonAppPermission(permissionType: Int) = PermissionClient.getPersonPermission(permissionType, key)

    fun getAppPermission(permissionType: Int) = PermissionClient.getPermissions(permissionType, key)

    fun getAppRoles(enterpriseId: Long, permissionType: Int) =
        PermissionClient.getRolesByEnterprise(enterpriseId, permissionType, key)

    fun deletePermission(permissionType: Int, id: String) = PermissionClient.deletePermission(permissionType, id, key)

    fun deleteAppRole(body: RequestBody) = PermissionClient.deleteRole(body, key)

    fun addAppRole(body: RequestBody) = PermissionClient.addRole(body, key)
}
