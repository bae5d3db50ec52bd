package com.pelnono.componet_zalratec.model.entity

import java.io.Serializable

/**
 * 工单: a work order of a community.
 */
class WorkOrderEntity : Serializable {
    var id: String? = null
    var title: String? = null
    var communityName: String? = null
}
