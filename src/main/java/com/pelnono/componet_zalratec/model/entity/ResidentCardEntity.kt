package com.pelnono.componet_zalratec.model.entity

import java.io.Serializable

/**
 * 住户卡
 */
class ResidentCardEntity : Serializable
