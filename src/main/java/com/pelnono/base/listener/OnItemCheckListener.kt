package com.pelnono.base.listener

interface OnItemCheckListener<T> {
    /**
     * The checked item and its position.
     */
    fun check(item: T, position: Int)
}
