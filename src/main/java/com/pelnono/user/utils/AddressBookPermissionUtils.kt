/*
 * Holds one shared address-book permission state and answers per-department questions from it.
 * Callers set the AppPermissionEntity through setPermissions and may set allowAll. Every can*
 * method checks allowAll first. Otherwise it passes its own permission type code and the
 * department id, as a string, to hasPermission. The member-management and view checks refuse a
 * boss member unless allowAll is set.
 */
package com.pelnono.user.utils

import com.pelnono.user.model.auth.AppPermissionEntity

/**
 * 通讯录权限判断工具类（单例）
 */
class AddressBookPermissionUtils private constructor() {

    /**
     * Null until setPermissions runs. While it is null, hasPermission returns false because no
     * type list can match.
     */
    private var permissions: AppPermissionEntity? = null
    /**
     * When true, every check returns true without reading permissions.
     */
    private var allowAll: Boolean = false

    fun getAllowAll(): Boolean {
        return allowAll
    }

    fun setAllowAll(allowAll: Boolean) {
        this.allowAll = allowAll
    }
    /**
     * Example: the type is in the list, the scope is 1 and the scope ids are "5" and "9". Then "9"
     * gives true and "7" gives false.
     */
    private fun hasPermission(permissionType: Int, departmentId: String): Boolean {
        if (allowAll) return true // 允许所有权限时，任何判断都为true
        // 检查是否包含请求的权限类型
        val hasType = permissions?.appPermissionTypeList?.contains(permissionType) ?: false
        if (!hasType) return false // 如果没有该权限类型，判断范围无意义
        // 权限范围判断
        if (permissions?.appPermissionScope == 0) {
            return true // 范围为 0 时直接放行
        }
        // 看看范围列表是否包含指定部门
        return permissions?.appPermissionScopePkList?.any { it.id == departmentId } ?: true
    }

    fun canAddDepartment(departmentId: Long): Boolean {
        return allowAll || hasPermission(2101, departmentId.toString())
    }

    fun canEditDepartment(departmentId: Long): Boolean {
        return allowAll || hasPermission(2102, departmentId.toString())
    }

    fun canManageMembers(departmentId: Long, isMemberBoss: Boolean): Boolean {
        if (allowAll) return true
        // 特殊判断：老板直接返回 false
        if (isMemberBoss) return false
        return hasPermission(2103, departmentId.toString())
    }

    fun canViewDepartment(departmentId: Long, isMemberBoss: Boolean): Boolean {
        if (allowAll) return true
        // 特殊判断：老板直接返回 false
        if (isMemberBoss) return false
        return hasPermission(2104, departmentId.toString())
    }

    fun canDeleteMember(departmentId: Long): Boolean {
        return allowAll || hasPermission(2105, departmentId.toString())
    }

    // ================== 设置方法 ==================
    fun setPermissions(permissions: AppPermissionEntity?) {
        this.permissions = permissions
    }

    // ================== 单例实现 ==================
    companion object {
        /**
         * The lazy property only forwards to the holder object, which creates the single instance
         * the first time it is read.
         */
        val instance: AddressBookPermissionUtils by lazy {
            SingletonHolder.instance
        }
    }

    // 静态内部类 (线程安全)
    private object SingletonHolder {
        val instance: AddressBookPermissionUtils = AddressBookPermissionUtils()
    }
}
