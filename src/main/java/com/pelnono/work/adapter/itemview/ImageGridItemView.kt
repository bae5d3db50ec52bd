/*
 * Shows at most three of an item's images in a three-column grid with 10dp spacing, inside a
 * reused RecyclerView whose empty view is dismissed. Each bind resets the decoration and the
 * adapter before filling them again. An image tap is passed on as a click on the whole row.
 */
package com.pelnono.work.adapter.itemview

import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.adapter.ItemViewDelegate
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.init
import com.pelnono.base.view.EmptyView
import com.pelnono.media.decoration.GridSpaceDecoration2
import com.pelnono.work.R
import com.pelnono.work.adapter.ImgAdapter
import com.pelnono.work.model.entity.ItemModel

class ImageGridItemView : ItemViewDelegate<ItemModel> {

    override fun convert(holder: ViewHolder, item: ItemModel, position: Int) {
        val emptyView = holder.getView<EmptyView>(R.id.baseEmptyView)
        emptyView.setState(EmptyView.Status.DISMISS)
        val recyclerView = holder.getView<RecyclerView>(R.id.baseRecyclerView)
        // Removes the decoration from an earlier bind before adding a new one, so the spacing does
        // not build up each time the holder is reused. Only index 0 is removed, so this relies on
        // it being the grid's only decoration.
        if (recyclerView.itemDecorationCount > 0) {
            recyclerView.removeItemDecorationAt(0)
        }
        recyclerView.addItemDecoration(GridSpaceDecoration2(3, dp2px(10)))
        // Clearing the adapter first means an item whose image is null shows an empty grid, not
        // the previous item's images.
        recyclerView.adapter = null
        item.image?.let { images ->
            val imgAdapter = ImgAdapter()
            imgAdapter.setData(
                if (images.size >= 3) {
                    ArrayList(images.subList(0, 3))
                } else {
                    images
                }, true
            )
            recyclerView.init(
                imgAdapter, 3
            )
            // Image taps call performClick on the row, so the grid behaves as part of one
            // clickable item.
            imgAdapter.setItemClickListener { _, _, _ ->
                holder.itemView.performClick()
            }
        }
    }

    override fun isForViewType(item: ItemModel, position: Int): Boolean {
        return item.itemType == 13 || item.itemType == 15
    }

    override fun getItemViewLayoutId() = R.layout.layout_recyclerview_base
}
