/*
 * Adds an Id, a ParentId and two boolean flags on top of the delegate parameters.
 */
package com.pelnono.imbase.model.entity

/**
 * @desc 配置修改接口参数
 */
class ModifyAccountConfigEntity : ModifyAccountConfigParam() {
    var Id: Long = 0
    var ParentId: Long = 0
    var Aggregation: Boolean = false
    var LinkMessage: Boolean = false

}
