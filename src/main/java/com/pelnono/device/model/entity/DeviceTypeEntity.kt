package com.pelnono.device.model.entity

import java.io.Serializable

/**
 * 设备类型
 */
class DeviceTypeEntity : Serializable
