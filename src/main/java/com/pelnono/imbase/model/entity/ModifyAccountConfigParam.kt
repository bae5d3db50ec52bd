/*
 * Extends AccountDelegateParam with a delegate flag and an optional delegate name.
 */
package com.pelnono.imbase.model.entity

import com.pelnono.imbase.model.param.AccountDelegateParam

/**
 * @desc 配置修改接口参数
 */
open class ModifyAccountConfigParam : AccountDelegateParam() {
    var Delegate: Boolean = false
    var DelegateName: String? = null

}
