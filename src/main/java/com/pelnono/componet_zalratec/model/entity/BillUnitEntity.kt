package com.pelnono.componet_zalratec.model.entity

import java.io.Serializable

/**
 * 计费单位
 */
class BillUnitEntity : Serializable
