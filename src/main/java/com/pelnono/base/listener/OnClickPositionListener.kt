/*
 * Generic click callback that passes the clicked item of type T and its position.
 */
package com.pelnono.base.listener

interface OnClickPositionListener<T> {
    fun onClickPosition(item:T,position:Int)
}
