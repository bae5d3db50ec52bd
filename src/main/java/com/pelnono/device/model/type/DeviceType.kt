package com.pelnono.device.model.type

/**
 * 设备类型 (typeParentValue of a DeviceEntity)
 */
object DeviceType {
    const val ZALRATEC = 1
    const val WRITE_CARD = 2
    const val MONITOR = 3
    const val LIGHT_SWITCH = 4
    const val VOICE_BROADCAST = 8
    const val CHARGE_PILE = 10
    const val CLOUD_IRRIGATE = 12
    const val WIFI_PROBE = 13
    const val ON_OFF = 15

    /** typeValue 6002 is a monitor whatever its family. */
    const val MONITOR_TYPE_VALUE = 6002

    private val ownIcons = setOf(
        ZALRATEC, WRITE_CARD, MONITOR, LIGHT_SWITCH, VOICE_BROADCAST,
        CHARGE_PILE, CLOUD_IRRIGATE, WIFI_PROBE, ON_OFF
    )

    fun isLightSwitchOfTypeParentValue(typeParentValue: Int): Boolean {
        return typeParentValue == LIGHT_SWITCH
    }

    /**
     * A device that no family item view claims gets the default icon.
     */
    fun isDefaultDevice(typeParentValue: Int, typeValue: Int): Boolean {
        return typeParentValue !in ownIcons && typeValue != MONITOR_TYPE_VALUE
    }
}
