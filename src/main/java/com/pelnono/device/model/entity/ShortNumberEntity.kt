package com.pelnono.device.model.entity

import java.io.Serializable

/**
 * 短号
 */
class ShortNumberEntity : Serializable
