package com.pelnono.base.listener

interface OnItemCheckListener<T> {
    /**
     * item may be null, so check it before use; position is always given.
     */
    fun check(item: T?, position: Int)
}
