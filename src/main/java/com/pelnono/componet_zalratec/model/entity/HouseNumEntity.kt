package com.pelnono.componet_zalratec.model.entity

import java.io.Serializable

/**
 * 栋层户. houseNumType is the level (an index into the community's structList); an empty
 * parentId marks the top level. fullNum is the path of names from the top level down.
 */
class HouseNumEntity : Serializable {
    var id: String? = null
    var num: String? = null
    var fullNum: String? = null
    var communityId: String? = null
    var communityName: String? = null
    var parentId: String? = null
    var houseNumType: Int = 0
}
