package com.pelnono.device.model.entity

import java.io.Serializable

/**
 * 设备分享列表
 */
class DeviceShareListEntity : Serializable
