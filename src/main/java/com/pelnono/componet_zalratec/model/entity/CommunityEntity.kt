package com.pelnono.componet_zalratec.model.entity

import java.io.Serializable

/**
 * 小区. structList names the levels of its houses (building, unit, room ...), from level 0.
 * code is the index letter the community list sorts by ("#" last).
 */
class CommunityEntity : Serializable {
    var id: String? = null
    var communityName: String? = null
    var code: String? = null
    var structList: ArrayList<StructEntity>? = null
}
