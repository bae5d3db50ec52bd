package com.pelnono.componet_zalratec.model.entity

import java.io.Serializable

/**
 * 门禁钥匙
 */
class GuardKeyEntity : Serializable {
    var id: String? = null
}
