package com.pelnono.componet_zalratec.model.entity

import java.io.Serializable

/**
 * 设备广播
 */
class DeviceBroadcastEntity : Serializable
