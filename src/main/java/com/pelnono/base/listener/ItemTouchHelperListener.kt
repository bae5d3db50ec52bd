package com.pelnono.base.listener

import androidx.recyclerview.widget.RecyclerView

/** Told by TouchHelperCallback when a dragged item passes over another. */
interface ItemTouchHelperListener {
    fun onItemMove(source: RecyclerView.ViewHolder?, target: RecyclerView.ViewHolder?)
}
