package com.pelnono.componet_zalratec.model.entity

import java.io.Serializable

/**
 * 计费变量列表
 */
class ListBillVariableEntity : Serializable
