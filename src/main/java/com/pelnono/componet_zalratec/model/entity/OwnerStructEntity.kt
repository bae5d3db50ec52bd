package com.pelnono.componet_zalratec.model.entity

import java.io.Serializable

/**
 * 业主房屋结构
 */
class OwnerStructEntity : Serializable
