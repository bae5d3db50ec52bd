package com.pelnono.device.model.entity

import java.io.Serializable

/**
 * 充电卡
 */
class ChargeCardEntity : Serializable
