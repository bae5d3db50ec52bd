package com.pelnono.base.listener

/** Told when the "add more" tag of a tag list is clicked. */
fun interface AddMoreListener {
    fun onAddMore()
}
