/*
 * A serializable owner house record, returned by auditOwner and carried in registration messages.
 */
package com.pelnono.componet_zalratec.model.entity

import java.io.Serializable

/**
 * 业主所在的房屋
 */
class OwnerHouseNumEntity : Serializable {
    var id: String? = null
    var communityId: String? = null
    var communityName: String? = null
    var fullNum: String? = null
    var hasNexLevel: Boolean = false
}
