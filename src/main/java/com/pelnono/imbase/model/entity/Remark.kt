/*
 * Serializable pair of an Id and its remark text, which defaults to empty.
 */
package com.pelnono.imbase.model.entity

import java.io.Serializable

class Remark : Serializable {
    var Id: Long = 0
    var Remark = ""
}
