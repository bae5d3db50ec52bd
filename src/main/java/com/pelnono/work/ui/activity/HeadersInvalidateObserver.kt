/*
 * Keeps sticky section headers in step with the list by making the decoration drop its cached
 * headers on every full data change.
 */
package com.pelnono.work.ui.activity

import androidx.recyclerview.widget.RecyclerView
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration

class HeadersInvalidateObserver(
    private val headersDecoration: StickyRecyclerHeadersDecoration
) : RecyclerView.AdapterDataObserver() {
    /**
     * Only onChanged is overridden, so item-range notifications leave the headers as they are.
     */
    override fun onChanged() {
        headersDecoration.invalidateHeaders()
    }
}
