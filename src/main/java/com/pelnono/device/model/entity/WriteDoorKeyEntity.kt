package com.pelnono.device.model.entity

import java.io.Serializable

/**
 * 写门禁钥匙
 */
class WriteDoorKeyEntity : Serializable
