package com.pelnono.imbase.adapter.itemView

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.dp2px

/** Spacing of the chat rows: a gap under each row and a larger one under the last. */
class ChatDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.bottom = if (position == last) dp2px(16) else dp2px(8)
    }
}
