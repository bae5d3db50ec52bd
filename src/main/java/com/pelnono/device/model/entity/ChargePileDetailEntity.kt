package com.pelnono.device.model.entity

import java.io.Serializable

/**
 * 充电桩详情
 */
class ChargePileDetailEntity : Serializable
