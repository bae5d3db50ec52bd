package com.pelnono.device.model.entity

import java.io.Serializable

/**
 * 设备类型: a node of the type tree; a device added of this type carries value as its typeValue
 * and parentValue as its typeParentValue.
 */
class DeviceTypeEntity : Serializable {
    var id: String? = null
    var name: String? = null
    var value: Int = 0
    var parentValue: Int = 0
}
