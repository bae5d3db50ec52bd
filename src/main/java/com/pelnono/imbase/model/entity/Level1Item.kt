/*
 * Holds one sub-entry row for a multi-type list adapter; every field is set only through the
 * single constructor.
 */
package com.pelnono.imbase.model.entity

import com.pelnono.thirdlib.kaluadapter.model.MultModel

class Level1Item : MultModel {
    var subTitle: String
    var subType: Int = 0
    var subId: Int = 0
    var subRemark: String
    var subValue: String
    var isShowTip: Boolean = false

    /**
     * Both type getters return the constant 1, so every instance reports the same item type.
     */
    override fun getItemType(): Int = 1

    override fun getMultType(): Int = 1

    constructor(
        subTitle: String, subType: Int,
        subId: Int,
        subRemark: String,
        subValue: String,
        isShowTip: Boolean
    ) {
        this.subType = subType
        this.subId = subId
        this.subTitle = subTitle
        this.subRemark = subRemark
        this.subValue = subValue
        this.isShowTip = isShowTip
    }
}
