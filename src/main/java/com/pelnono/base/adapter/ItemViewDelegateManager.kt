package com.pelnono.base.adapter

import android.util.SparseArray

/**
 * The item delegates of a multi-type adapter, by view type: picks the delegate that takes an item,
 * and gives its layout and binding.
 */
class ItemViewDelegateManager<T> {
    private val delegates = SparseArray<ItemViewDelegate<T>>()

    fun getItemViewDelegateCount(): Int = delegates.size()

    /** Adds [delegate] under the next free view type. */
    fun addDelegate(delegate: ItemViewDelegate<T>): ItemViewDelegateManager<T> {
        var viewType = delegates.size()
        while (delegates.get(viewType) != null) viewType++
        delegates.put(viewType, delegate)
        return this
    }

    fun addDelegate(viewType: Int, delegate: ItemViewDelegate<T>): ItemViewDelegateManager<T> {
        require(delegates.get(viewType) == null) { "An ItemViewDelegate is already registered for viewType $viewType" }
        delegates.put(viewType, delegate)
        return this
    }

    fun getItemViewType(item: T, position: Int): Int {
        for (i in delegates.size() - 1 downTo 0) {
            if (delegates.valueAt(i).isForViewType(item, position)) return delegates.keyAt(i)
        }
        throw IllegalArgumentException("No ItemViewDelegate matches the item at position $position")
    }

    /** The delegate that gave the item its view type (the last registered that takes it) binds it. */
    fun convert(holder: ViewHolder, item: T, position: Int) {
        for (i in delegates.size() - 1 downTo 0) {
            val delegate = delegates.valueAt(i)
            if (delegate.isForViewType(item, position)) {
                delegate.convert(holder, item, position)
                return
            }
        }
        throw IllegalArgumentException("No ItemViewDelegate matches the item at position $position")
    }

    fun getItemViewDelegate(viewType: Int): ItemViewDelegate<T> = delegates.get(viewType)

    fun getItemViewLayoutId(viewType: Int): Int = getItemViewDelegate(viewType).getItemViewLayoutId()
}
