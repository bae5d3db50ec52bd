package com.pelnono.componet_zalratec.model.entity

import java.io.Serializable

/**
 * 门禁钥匙: a key to one door (the entrance guard entranceGuardId, named entranceGuardName).
 */
class GuardKeyEntity : Serializable {
    var id: String? = null
    var entranceGuardId: String? = null
    var entranceGuardName: String? = null
}
