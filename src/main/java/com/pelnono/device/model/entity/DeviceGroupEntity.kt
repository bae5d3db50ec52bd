package com.pelnono.device.model.entity

import java.io.Serializable

/**
 * 设备分组: a group of one belong's devices (id, name); the device status list carries its devices.
 */
class DeviceGroupEntity : Serializable {
    var id: String? = null
    var name: String? = null
    var devices: ArrayList<DeviceEntity>? = null
}
