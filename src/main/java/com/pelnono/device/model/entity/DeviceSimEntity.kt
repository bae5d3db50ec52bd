package com.pelnono.device.model.entity

import java.io.Serializable

/**
 * 设备SIM卡
 */
class DeviceSimEntity : Serializable
