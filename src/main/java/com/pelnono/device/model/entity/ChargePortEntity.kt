package com.pelnono.device.model.entity

import java.io.Serializable

/**
 * 充电口
 */
class ChargePortEntity : Serializable
