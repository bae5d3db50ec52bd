/*
 * A serializable element of the house-number tree, holding only an id.
 */
package com.pelnono.componet_zalratec.model.entity

import java.io.Serializable

/**
 * 栋层户树的节点
 */
class HouseCellEntity : Serializable {
    var id: String? = null
}
