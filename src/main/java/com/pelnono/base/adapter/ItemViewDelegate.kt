package com.pelnono.base.adapter

import androidx.annotation.LayoutRes

/**
 * Describes one row type for a multi-type list: its layout, which items it matches, and how to
 * bind them. By default no child view IDs are registered for clicks or long clicks.
 */
interface ItemViewDelegate<T> {
    @LayoutRes
    fun getItemViewLayoutId(): Int

    fun isForViewType(item: T, position: Int): Boolean

    fun convert(holder: ViewHolder, item: T, position: Int)

    fun onClickViewIDs(): ArrayList<Int> {
        return arrayListOf()
    }

    fun onLongClickViewIds(): ArrayList<Int> {
        return arrayListOf()
    }
}
