package com.pelnono.componet_zalratec.model.entity

import java.io.Serializable

/**
 * 设备型号
 */
class DeviceTypeEntity : Serializable
