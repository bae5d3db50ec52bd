package com.pelnono.componet_zalratec.model.entity

import java.io.Serializable

/**
 * 计费变量组
 */
class BillVariableGroupEntity : Serializable
