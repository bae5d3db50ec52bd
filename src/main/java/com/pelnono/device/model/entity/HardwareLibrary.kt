package com.pelnono.device.model.entity

import java.io.Serializable

/**
 * 硬件库
 */
class HardwareLibrary : Serializable
