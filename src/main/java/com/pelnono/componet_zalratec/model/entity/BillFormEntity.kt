package com.pelnono.componet_zalratec.model.entity

import java.io.Serializable

/**
 * 账单表单
 */
class BillFormEntity : Serializable
