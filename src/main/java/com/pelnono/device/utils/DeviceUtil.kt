package com.pelnono.device.utils

/** Device (door and monitor) state shared across screens: whether this user's device is on the white list. */
class DeviceUtil private constructor() {

    private var deviceWhiteList = false

    companion object {
        val instance: DeviceUtil by lazy { DeviceUtil() }
    }

    fun isWhiteList() = deviceWhiteList

    fun setWhiteList(isWhiteList: Boolean) {
        deviceWhiteList = isWhiteList
    }
}
