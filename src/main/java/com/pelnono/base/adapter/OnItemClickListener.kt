/*
 * Callback for a tapped row, given its view, holder, item and position.
 */
package com.pelnono.base.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

interface OnItemClickListener<T> {

    fun onItemClick(view: View, holder: RecyclerView.ViewHolder, o: T, position: Int)

}
