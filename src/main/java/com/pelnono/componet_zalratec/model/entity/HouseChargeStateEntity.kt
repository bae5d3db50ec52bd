package com.pelnono.componet_zalratec.model.entity

import java.io.Serializable

/**
 * 房屋缴费状态
 */
class HouseChargeStateEntity : Serializable
