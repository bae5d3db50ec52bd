package com.pelnono.componet_zalratec.model.entity

import java.io.Serializable

/**
 * 设备通知
 */
class DeviceNoticeEntity : Serializable
