package com.pelnono.basemoments.adapter

import com.pelnono.base.adapter.ViewHolder
import com.pelnono.basemoments.R
import com.pelnono.basemoments.db.table.UploadDyTable

/**
 * The thumbnail strip under a moment's gallery: the thumbnail at headPosition (the page shown) is
 * framed as selected.
 */
class YHGalleryAdapter(layoutId: Int, var headPosition: Int) : YHGalleryBaseAdapter(layoutId) {
    override fun bindViewHolder(holder: ViewHolder, item: UploadDyTable, position: Int) {
        super.bindViewHolder(holder, item, position)
        holder.setBackgroundRes(
            R.id.iv_gallery_image,
            if (position == headPosition) R.drawable.bg_square_select else R.drawable.bg_square_unselect
        )
    }
}
