package com.pelnono.device.model.entity

import java.io.Serializable

/**
 * 设备日志
 */
class DeviceLogEntity : Serializable
