package com.pelnono.componet_zalratec.model.entity

import java.io.Serializable

/**
 * 门禁密码: an owner's door password and code for one house (the owner record ownerId).
 */
class ZalraTecPswEntity : Serializable {
    var id: String? = null
    var ownerId: String? = null
    var communityId: String? = null
    var houseNumId: String? = null
    var communityName: String? = null
    var fullNum: String? = null
    var passWord: String? = null
    var code: String? = null
}
