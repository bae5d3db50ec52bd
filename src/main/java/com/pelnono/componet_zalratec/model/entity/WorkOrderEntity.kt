package com.pelnono.componet_zalratec.model.entity

import java.io.Serializable

/**
 * 工单
 */
class WorkOrderEntity : Serializable {
    var id: String? = null
}
