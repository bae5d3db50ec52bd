package com.pelnono.base.adapter.pagegrid

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A grid shown page by page: rows × columns cells a page, pages side by side (orientation 1) or
 * one below the other (0). The pager-changed listener hears the page index whenever another page
 * comes to rest (page 0 once the first items are laid out).
 */
class PagerGridLayoutManager(private val rows: Int, private val columns: Int, orientation: Int) :
    GridLayoutManager(null as Context?, if (orientation == HORIZONTAL) rows else columns, orientation, false) {

    private var pagerChangedListener: ((Int) -> Unit)? = null
    private var pageIndex = -1

    fun setPagerChangedListener(listener: (pageIndex: Int) -> Unit) {
        pagerChangedListener = listener
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        if (pageIndex == -1 && itemCount > 0) onPage()
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) onPage()
    }

    private fun onPage() {
        val first = findFirstVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION) return
        val page = first / (rows * columns)
        if (page != pageIndex) {
            pageIndex = page
            pagerChangedListener?.invoke(page)
        }
    }
}
