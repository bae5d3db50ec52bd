package com.pelnono.basemoments.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.basemoments.R
import com.pelnono.basemoments.db.table.UploadDyTable

/**
 * The pictures and videos of a moment, one page each (video files show their cover picture).
 */
open class YHGalleryBaseAdapter(layoutId: Int) : BaseNormalAdapter<UploadDyTable>(layoutId) {
    override fun bindViewHolder(holder: ViewHolder, item: UploadDyTable, position: Int) {
        holder.loadThumbImage(R.id.iv_gallery_image, item.filePath, R.drawable.bg_image_default)
    }
}
