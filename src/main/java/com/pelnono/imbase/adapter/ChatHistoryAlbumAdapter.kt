/*
 * Shows album entries as square thumbnails three to a row, loading each from its source path
 * turned into a local path. Entries of albumType 2 also show their duration as mm:ss.
 */
package com.pelnono.imbase.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.getScreenWidthPx
import com.pelnono.base.extensions.load
import com.pelnono.imbase.R
import com.pelnono.media.extensions.toLocalPath
import com.pelnono.media.model.AlbumEntity
import java.text.SimpleDateFormat

/**
查看历史媒体信息适配器

 */
class ChatHistoryAlbumAdapter : BaseNormalAdapter<AlbumEntity>(R.layout.item_photo_album,mutableListOf()) {

    override fun bindViewHolder(holder: ViewHolder, item: AlbumEntity, position: Int) {
        val ivPhoto = holder.getView<ImageView>(R.id.iv_photo)
        val tvMediaTime = holder.getView<TextView>(R.id.tv_media_time)
        val layoutParams = ivPhoto.layoutParams
        //动态计算宽度
        val wh =(getScreenWidthPx(holder.context) - dp2px(12)) / 3
        layoutParams.height = wh
        layoutParams.width = wh
        ivPhoto.layoutParams = layoutParams
        ivPhoto.load(item.sourcePath.toLocalPath())
        if (item.albumType == 2){
            tvMediaTime.visibility = View.VISIBLE
            // Duration is multiplied by 1000 before formatting, so 75 becomes 75000 and is shown
            // with the mm:ss pattern.
            tvMediaTime.text = getFormatTime(SimpleDateFormat("mm:ss"), item.duration * 1000)
        }else{
            // Needed because holders are reused; a row that last showed a timed entry would
            // otherwise keep its text.
            tvMediaTime.visibility = View.GONE
        }
    }
}
