/*
 * Callback for a long-pressed row, given view, holder, item and position.
 */
package com.pelnono.base.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

interface OnItemLongClickListener<T> {

    fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, o: T, position: Int): Boolean
}
