package com.pelnono.device.model.entity

import java.io.Serializable

/**
 * 充电支付
 */
class ChargePayEntity : Serializable
