/*
 * Lists album folders taken from the AlbumPickMemoryUtil singleton at construction, showing each
 * folder's cover and a title formatted from its name and item count, with the row's action view
 * hidden.
 */
package com.pelnono.media.adapter

import android.widget.ImageView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.load
import com.pelnono.media.R
import com.pelnono.media.model.AlbumFolderEntity
import com.pelnono.media.utils.AlbumPickMemoryUtil

class AlbumFoldAdapter :
    BaseNormalAdapter<AlbumFolderEntity>(R.layout.item_flex_layout,AlbumPickMemoryUtil.getInstance().getFolderList()) {

    override fun bindViewHolder(holder: ViewHolder, item: AlbumFolderEntity, position: Int) {
        val ivAvatar =
            holder.getView(R.id.item_avatar) as ImageView
        // The !! throws if a folder has no cover path.
        ivAvatar.load(item.folderCoverPath!!, R.drawable.image)
        holder.setText(R.id.item_title, holder.context.getString(R.string.folder_name_format, item.folderName,item.num))
        holder.gone(R.id.item_action)
    }
}
