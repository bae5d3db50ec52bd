/*
 * A serializable entrance guard that carries only a nullable id.
 */
package com.pelnono.componet_zalratec.model.entity

import java.io.Serializable

/**
 * 门禁
 */
class GuardEntity : Serializable {
    var id: String? = null
}
