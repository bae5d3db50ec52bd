/*
 * Answers whether a user holds a given permission code in an enterprise, using the
 * managePermissions entries of an EnterpriseTable. Each entry carries user ids, permission codes,
 * a scope and specified departments. A check scans the entries that list the user and then looks
 * for the code. The public overloads test only the code, while checkContain takes the private path
 * that also applies each entry's scope to a target department. That path compares department path
 * strings built from the departments and personnels lists. One shared instance is exposed through
 * the companion object.
 */
package com.pelnono.work.utils

import com.pelnono.base.App
import com.pelnono.base.model.GetUserInfo
import com.pelnono.work.R
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.model.entity.DepartmentsBean
import com.pelnono.work.model.entity.ManagePermissionsModel
import com.pelnono.work.model.entity.PersonnelsBean

class ManagePermissionUtil {

    companion object {
        val instance = Singleton.holder
    }

    private object Singleton {
        val holder = ManagePermissionUtil()
    }

    /**
     * 检测是否有主管理员权限
     */
    fun checkIsMainAuthPermission(enterpriseTable: EnterpriseTable, permissionType: Int): Boolean {
        // When isEnterpriseBoss returns true, the permission list is never read. Otherwise the
        // code is looked up for App.instance.getUserInfo.
        return BusinessUtil.instance.isEnterpriseBoss()
                || instance.checkMeHasPermissionByType(
            enterpriseTable,
            App.instance.getUserInfo,
            permissionType
        )
    }

    //检查我自己是否有权限点

    private fun checkMeHasPermissionByType(
        enterpriseTable: EnterpriseTable,
        permissionType: Int,
        depId: Long
    ): Boolean {

        // This is the scoped variant used by checkContain. An entry counts only if it lists the
        // current user, contains the code and has a scope that covers depId. A null
        // managePermissions list gives false, and entries with empty userIds are skipped.
        val myId = App.instance.getUserInfo.id
        enterpriseTable.managePermissions?.forEach {
            if (it.userIds.isNotEmpty()) {
                if (checkForUserIdsFn(enterpriseTable, permissionType, depId, myId, it)) {
                    return true
                }
            }
        }
        return false
    }

    fun checkMeHasPermissionByType(enterpriseTable: EnterpriseTable, permissionType: Int): Boolean {

        // Unscoped: each entry's scope and specified departments are ignored, so a code held under
        // any scope counts.
        val myId = App.instance.getUserInfo.id
        enterpriseTable.managePermissions?.forEach {
            if (it.userIds.isNotEmpty()) {
                if (checkForUserIdsFn(permissionType, myId, it)) {
                    return true
                }
            }
        }
        return false

    }

    fun checkMeHasPermissionByType(
        enterpriseTable: EnterpriseTable,
        userInfo: GetUserInfo, permissionType: Int
    ): Boolean {

        // Works like the two-argument form, but checks the user passed in instead of reading one
        // from App.instance.
        val myId = userInfo.id
        enterpriseTable.managePermissions?.forEach {
            if (it.userIds.isNotEmpty()) {
                if (checkForUserIdsFn(permissionType, myId, it)) {
                    return true
                }
            }
        }
        return false

    }

    private fun checkForUserIdsFn(
        enterpriseTable: EnterpriseTable,
        permissionType: Int,
        depId: Long,
        myId: Long,
        item: ManagePermissionsModel
    ): Boolean {
        // Returns at the first matching id. The permission test does not depend on which id
        // matched, so duplicate ids change nothing.
        item.userIds.forEach {
            if (it == myId && checkIsPermission(enterpriseTable, permissionType, depId, myId, item)) {
                return true
            }
        }
        return false
    }

    private fun checkForUserIdsFn(
        permissionType: Int,
        myId: Long,
        item: ManagePermissionsModel
    ): Boolean {
        item.userIds.forEach {
            if (it == myId && checkIsPermission(permissionType, item)) {
                return true
            }
        }
        return false
    }

    private fun checkIsPermission(
        enterpriseTable: EnterpriseTable,
        permissionType: Int,
        depId: Long,
        myId: Long,
        item: ManagePermissionsModel
    ): Boolean {
        return checkHasTypePermission(
            enterpriseTable, permissionType, depId, myId, item.permissions,
            item.permissionScope, item.specifiedDepartment
        )
    }

    private fun checkIsPermission(permissionType: Int, item: ManagePermissionsModel): Boolean {
        return checkHasTypePermission(permissionType, item.permissions)
    }

    /**
     * 检测权限点是否存在
     */
    private fun checkHasTypePermission(
        enterpriseTable: EnterpriseTable,
        permissionType: Int,
        depId: Long,
        myId: Long,
        permissions: ArrayList<Int>,
        scope: Int,
        departments: ArrayList<Long>
    ): Boolean {
        permissions.forEach {
            if (it == permissionType && isInScopeFn(
                    enterpriseTable, depId, myId,
                    scope, departments
                )
            ) {
                return true
            }
        }
        return false
    }

    private fun checkHasTypePermission(permissionType: Int, permissions: ArrayList<Int>): Boolean {
        permissions.forEach {
            if (it == permissionType) {
                return true
            }
        }
        return false
    }

    /**
     * 作用域判断
     */
    private fun isInScopeFn(
        enterpriseTable: EnterpriseTable,
        depId: Long,
        myId: Long,
        scope: Int,
        departments: ArrayList<Long>
    ): Boolean {
        // Scope 0 covers every department. Scope 1 requires one of the user's own departments to
        // appear in the target's path. Scope 2 requires one of the entry's specified departments
        // to appear there. Any other scope value denies.
        return scope == 0 ||
                (scope == 1 && checkMeIsInDep(myId, depId, enterpriseTable)) ||
                (scope == 2 && checkObjDepIsInDepartmet(depId, departments, enterpriseTable))
    }

    private fun checkObjDepIsInDepartmet(
        depId: Long,
        departments: java.util.ArrayList<Long>,
        enterpriseTable: EnterpriseTable
    ): Boolean {
        // Each specified department id is formatted through the dep_path string resource and
        // tested as a substring of the target department's path.
        val objDepPath = getDepPathFn(depId, enterpriseTable.departments)
        departments.forEach {
            val path = App.instance.baseContext.getString(R.string.dep_path, it)
            if (objDepPath.contains(path)) {
                return true
            }
        }
        return false
    }

    private fun checkMeIsInDep(myId: Long, depId: Long, enterpriseTable: EnterpriseTable): Boolean {
        // Every personnel row for the user is tried, so a user listed under several departments
        // passes if any one of them matches.
        enterpriseTable.personnels.forEach {
            if (it.userId == myId) {
                val objDepPath = getDepPathFn(depId, enterpriseTable.departments)
                val path = App.instance.baseContext.getString(R.string.dep_path, it.departmentId)
                if (objDepPath.contains(path)) {
                    return true
                }
            }
        }
        return false
    }

    private fun getDepPathFn(
        depId: Long,
        departments: java.util.ArrayList<DepartmentsBean>
    ): String {
        // If several departments share depId, the last one wins. With no match, the returned path
        // stays empty.
        var p = ""
        departments.forEach {
            if (it.id == depId) p = it.path
        }
        return p
    }

    fun checkContain(
        contains: ArrayList<Int>,
        depId: Long,
        enterpriseTable: EnterpriseTable
    ): Boolean {
        // Returns true when the user holds any of the listed codes in scope for depId; an empty
        // list gives false.
        contains.forEach { type ->
            if (checkMeHasPermissionByType(enterpriseTable, type, depId)) return true
        }
        return false
    }

}
