package com.pelnono.componet_zalratec.model.entity

import java.io.Serializable

/**
 * 记录详情
 */
class RecordDetailEntity : Serializable
