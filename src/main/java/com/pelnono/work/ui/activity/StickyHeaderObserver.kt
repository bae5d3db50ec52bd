package com.pelnono.work.ui.activity

import androidx.recyclerview.widget.RecyclerView
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration

/**
 * Sticky headers are cached, so they are rebuilt on every full data change of the adapter.
 */
class StickyHeaderObserver(
    private val decoration: StickyRecyclerHeadersDecoration
) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        decoration.invalidateHeaders()
    }
}
