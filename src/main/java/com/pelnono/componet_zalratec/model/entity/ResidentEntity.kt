package com.pelnono.componet_zalratec.model.entity

import java.io.Serializable

/**
 * 住户(业主、成员、访客)
 *
 * residentType: 3 is the owner; an expired resident is marked 100 by the resident list.
 * endTime 0 means no end. Two entities are equal when their ids are, so a copy that came back
 * through an intent finds its place in a list.
 */
class ResidentEntity : Serializable {
    var id: String? = null
    var ownerName: String? = null
    var ownerAvatar: String? = null
    var number: String? = null
    var phone: String? = null
    var residentType: Int = 0
    var endTime: Long = 0
    var applyStatus: Int = 0
    var houseNumId: String? = null
    var communityId: String? = null
    var owner: ResidentEntity? = null
    /** The face picture taken for this resident, as base64, until it is uploaded. */
    var b64code: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResidentEntity || id == null) return false
        return id == other.id
    }

    override fun hashCode(): Int = id?.hashCode() ?: System.identityHashCode(this)
}
