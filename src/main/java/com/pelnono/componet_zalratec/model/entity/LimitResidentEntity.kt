package com.pelnono.componet_zalratec.model.entity

import java.io.Serializable

/**
 * 受限住户
 */
class LimitResidentEntity : Serializable
