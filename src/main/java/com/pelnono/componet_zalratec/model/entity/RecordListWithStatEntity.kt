package com.pelnono.componet_zalratec.model.entity

import java.io.Serializable

/**
 * 带统计的记录列表
 */
class RecordListWithStatEntity : Serializable
