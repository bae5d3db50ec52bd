/*
 * Top-level entry for a multi-level adapter, with Level1Item as its child type. It holds a title,
 * a type and a remark.
 */
package com.pelnono.imbase.model.entity

import com.pelnono.thirdlib.kaluadapter.model.MultModel
import com.pelnono.thirdlib.kaluadapter.model.TransModel

class Level0Item : TransModel<Level1Item>, MultModel {
    var title: String = ""
    var type = -1
    var remark = ""

    constructor(title: String, type: Int, remark: String) {
        this.title = title
        this.type = type
        this.remark = remark
    }

    /**
     * The level, item type and multi type are all fixed at 0, whatever the type field holds.
     */
    override fun getLevel(): Int {
        return 0
    }

    override fun getItemType(): Int {
        return 0
    }

    override fun getMultType(): Int {
        return 0
    }

}
