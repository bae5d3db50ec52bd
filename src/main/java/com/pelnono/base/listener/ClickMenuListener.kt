/*
 * Single-method callback that reports a menu click by an integer operateType.
 */
package com.pelnono.base.listener

/**
 *
 * @description 点击每一项回调接口
 */
interface ClickMenuListener {
    fun onClickMenu(operateType: Int)
}
