package com.pelnono.user.utils

/**
 * 物业权限: whether the current user may use a property permission (1104 edit/delete house
 * numbers, 130x school residents …). The enterprise owner and the boss hold every permission.
 */
class PropertyPermissionUtils private constructor() {

    private var isBoss = false
    private var isEnterpriseBoss = false
    private var isOwner = false

    companion object {
        val instance: PropertyPermissionUtils by lazy { PropertyPermissionUtils() }

        @JvmName("obtain")
        fun getInstance(): PropertyPermissionUtils = instance
    }

    fun setBossPermission(isBoss: Boolean) {
        this.isBoss = isBoss
    }

    fun setEnterpriseBoss(isEnterpriseBoss: Boolean) {
        this.isEnterpriseBoss = isEnterpriseBoss
    }

    fun setOwnerPermission(isOwner: Boolean) {
        this.isOwner = isOwner
    }

    fun hasPermission(permissionCode: Int): Boolean = isBoss || isEnterpriseBoss || isOwner

    fun hasEditPermission(permissionCode: Int): Boolean = hasPermission(permissionCode)
}
