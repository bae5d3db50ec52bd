package com.pelnono.componet_zalratec.model.entity

import java.io.Serializable

/**
 * 账单结果
 */
class BillResultEntity : Serializable
