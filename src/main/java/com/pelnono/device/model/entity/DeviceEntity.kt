package com.pelnono.device.model.entity

import java.io.Serializable

/**
 * 设备. typeParentValue is the device family (1 door, 2 card writer, 3 monitor, 8 voice broadcast,
 * 10 charge pile, 12 cloud irrigation, 13 wifi probe, 15 on/off; see DeviceType) and typeValue
 * the model within it.
 */
class DeviceEntity : Serializable {
    var id: String? = null
    var deviceId: String? = null
    var name: String? = null
    var code: String? = null
    var userId: String? = null
    var typeParentValue: Int = 0
    var typeValue: Int = 0
    var source: Int = 0
    var active: Boolean = false
    var isSelected: Boolean = false
    var isCancelShareStatus: Boolean = false
    var isCanDeviceSetFun: Boolean = false
    var isLightSwitchOfIndex: Boolean = false
    var isOpenDoorSuccess: Boolean = false
    var pumpingCondition: Int = 0
    var streamMediaPeerId: Long = 0
    var streamMediaDevId: String? = null
    var secondStreamMediaPeerId: Long = 0
    var secondStreamMediaDevId: String? = null

    /**
     * A device whose sharing was cancelled, or that is not active, shows the exception row.
     */
    val isShowDeviceException: Boolean
        get() = isCancelShareStatus || !active
}
