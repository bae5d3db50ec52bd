package com.pelnono.device.model.entity

import java.io.Serializable

/**
 * 充电桩数量
 */
class ChargePileNumEntity : Serializable
