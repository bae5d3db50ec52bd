/*
 * Follows the snapped item in current: the first layout that ends with children marks item 0 and
 * reports init once, and a scroll that goes idle on a different item releases the old page before
 * selecting the new one.
 */
package com.pelnono.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import viewpager.OnViewPagerListener

/**
 * A linear layout manager that pages one item at a time (each fling or drag settles on a whole
 * item) and tells its OnViewPagerListener which page is shown.
 */
class ViewPagerLayoutManager(context: Context, orientation: Int) : LinearLayoutManager(context, orientation, false) {
    private val snapHelper = PagerSnapHelper()
    private var listener: OnViewPagerListener? = null
    /**
     * Adapter position of the page last reported; NO_POSITION until a layout with children
     * completes.
     */
    private var current = RecyclerView.NO_POSITION

    fun setOnViewPagerListener(listener: OnViewPagerListener?) {
        this.listener = listener
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        snapHelper.attachToRecyclerView(view)
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        if (current == RecyclerView.NO_POSITION && childCount > 0) {
            current = 0
            listener?.onInitComplete()
        }
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state != RecyclerView.SCROLL_STATE_IDLE) return
        val position = getPosition(snapHelper.findSnapView(this) ?: return)
        if (position == current) return
        // Skipped until a first page exists; the flag is true for a forward move, so going from
        // item 2 to 3 releases 2 with true.
        if (current != RecyclerView.NO_POSITION) listener?.onPageRelease(position > current, current)
        current = position
        listener?.onPageSelected(position, position == itemCount - 1)
    }
}
