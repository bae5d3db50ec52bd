package com.pelnono.device.model.entity

import java.io.Serializable

/**
 * 设备分组: a group of one belong's devices (id, name).
 */
class DeviceGroupEntity : Serializable {
    var id: String? = null
    var name: String? = null
}
