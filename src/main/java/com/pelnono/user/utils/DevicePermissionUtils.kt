package com.pelnono.user.utils

/**
 * 设备权限: holds whether the current user is the enterprise's boss for the device entries, as
 * PropertyPermissionUtils does for the property ones.
 */
class DevicePermissionUtils private constructor() {

    private var isBoss = false

    companion object {
        private val holder: DevicePermissionUtils by lazy { DevicePermissionUtils() }

        fun getInstance(): DevicePermissionUtils = holder
    }

    fun setBossPermission(isBoss: Boolean) {
        this.isBoss = isBoss
    }
}
