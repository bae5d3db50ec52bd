package com.pelnono.componet_zalratec.model.entity

import java.io.Serializable

/**
 * 门禁密码
 */
class ZalraTecPswEntity : Serializable {
    var id: String? = null
}
