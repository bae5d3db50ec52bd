/*
 * Callback that carries the new checked state and the position it applies to.
 */
package com.pelnono.base.listener

/**
 * 改变的时候才会回调的..
 */
interface OnItemCheckChange {
    fun onCheckChange(isCheck: Boolean, position: Int)
}
