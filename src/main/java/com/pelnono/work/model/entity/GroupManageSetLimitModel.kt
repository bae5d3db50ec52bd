/*
 * Pairs a limit type with whether it is selected. The two-argument constructor is the only way to
 * create one.
 */
package com.pelnono.work.model.entity

class GroupManageSetLimitModel {
    var limitType=0
    var isSelected=false
    constructor(limitType: Int, isSelected: Boolean) {
        this.limitType = limitType
        this.isSelected = isSelected
    }
}
