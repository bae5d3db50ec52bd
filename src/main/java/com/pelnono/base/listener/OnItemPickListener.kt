package com.pelnono.base.listener

/** Told which item of a pick list was chosen. */
fun interface OnItemPickListener<T> {
    fun onItemPicked(position: Int, item: T)
}
