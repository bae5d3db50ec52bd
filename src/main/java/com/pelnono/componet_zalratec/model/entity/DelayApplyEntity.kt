/*
 * A serializable delay application that carries only a nullable id.
 */
package com.pelnono.componet_zalratec.model.entity

import java.io.Serializable

/**
 * 延期申请
 */
class DelayApplyEntity : Serializable {
    var id: String? = null
}
