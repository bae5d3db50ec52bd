package com.pelnono.imbase.internal_line.utils

/**
 * 内部沟通权限: the internal-line permissions loaded for the current user and whether the user
 * is the enterprise boss, set by the workbench before the internal-line screens open.
 */
class InternalLineUtils private constructor() {

    private var permissions: ArrayList<*>? = null
    private var isEnterpriseBoss = false

    companion object {
        val instance: InternalLineUtils by lazy { InternalLineUtils() }

        @JvmName("obtain")
        fun getInstance(): InternalLineUtils = instance
    }

    fun setPermissions(permissions: ArrayList<*>?) {
        this.permissions = permissions
    }

    fun setEnterpriseBoss(isEnterpriseBoss: Boolean) {
        this.isEnterpriseBoss = isEnterpriseBoss
    }
}
