/*
 * Binds album entries into a three-column grid of square cells, loading each local thumbnail and
 * showing a mm:ss duration badge only for items with a positive duration. Subclasses extend
 * bindViewHolder and reuse itemWidth.
 */
package com.pelnono.media.adapter

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.getScreenWidthPx
import com.pelnono.base.extensions.loadLocal
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.visible
import com.pelnono.media.R
import com.pelnono.media.extensions.toLocalPath
import com.pelnono.media.model.AlbumEntity
import java.text.SimpleDateFormat
import kotlin.math.max

open class AlbumBaseAdapter : BaseNormalAdapter<AlbumEntity>(R.layout.item_img_picker) {

    override fun bindViewHolder(holder: ViewHolder, item: AlbumEntity, position: Int) {
        val imageView = holder.getView(R.id.iv_item_img_picker) as ImageView

        //正方形方格图片
        val itemLayout = holder.getView(R.id.rl_item_img_picker) as RelativeLayout
        // The cast requires the item root to be laid out by a GridLayoutManager, and any other
        // LayoutManager throws ClassCastException here.
        val param = itemLayout.layoutParams as GridLayoutManager.LayoutParams
        param.width = itemWidth
        param.height = param.width
        itemLayout.layoutParams = param
        imageView.loadLocal(item.sourcePath.toLocalPath(), R.drawable.bg_232328_4)
        val tvDuration = holder.getView(R.id.tv_item_img_picker_duration) as TextView
        if (item.duration > 0) {
            tvDuration.visible()
        } else {
            tvDuration.gone()
        }
        // max keeps the value passed to getFormatTime at 1000 or more, so a zero or negative
        // duration becomes 1000 while the badge stays gone.
        tvDuration.text = SimpleDateFormat("mm:ss").getFormatTime(max(item.duration, 1000L))
    }

    /**
     * Screen width minus 12dp, split three ways with integer truncation; with a 1080px screen and
     * dp2px(12) returning 36, each cell is (1080 - 36) / 3 = 348px wide and tall.
     */
    protected val itemWidth: Int
        get() = (getScreenWidthPx(context) - dp2px(12)) / 3
}
