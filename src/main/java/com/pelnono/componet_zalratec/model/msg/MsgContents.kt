package com.pelnono.componet_zalratec.model.msg

import com.pelnono.componet_zalratec.model.entity.OwnerHouseNumEntity
import com.pelnono.componet_zalratec.model.entity.ResidentEntity

/**
 * A registration message's system remark (JSON): the owner or resident registration it is about,
 * its house number (and whether that has a next level), and for a door password message the password.
 */
class OwnerRegContent {
    var ownerRegister: ResidentEntity? = null
    var houseNum: OwnerHouseNumEntity? = null
    var hasNexLevel: Boolean = false
    var passWord: String? = null
}

/** A community join application message's system remark (JSON): its status (1 approved, 2 refused). */
class CommunityApplyContent {
    var status: Int = 0
}
