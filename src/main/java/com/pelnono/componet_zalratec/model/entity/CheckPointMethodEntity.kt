package com.pelnono.componet_zalratec.model.entity

import java.io.Serializable

/**
 * 打卡方式
 */
class CheckPointMethodEntity : Serializable
