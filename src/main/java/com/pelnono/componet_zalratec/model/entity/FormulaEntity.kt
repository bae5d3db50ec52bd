package com.pelnono.componet_zalratec.model.entity

import java.io.Serializable

/**
 * 计费公式
 */
class FormulaEntity : Serializable
