package com.pelnono.device.model.entity

import java.io.Serializable

/**
 * 设备分组
 */
class DeviceGroupEntity : Serializable
