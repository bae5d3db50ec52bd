package com.pelnono.componet_zalratec.model.entity

import java.io.Serializable

/**
 * 门禁通行记录
 */
class GuardAccessRecordEntity : Serializable
