/*
 * A serializable structure level with a nullable id and a display name.
 */
package com.pelnono.componet_zalratec.model.entity

import java.io.Serializable

/**
 * 小区结构的一层(栋、单元、户)
 */
class StructEntity : Serializable {
    var id: String? = null
    var structName: String? = null
}
