/*
 * Shows file entries as square image cells one third of the screen wide, loaded from the file URL
 * prefix plus each fileId. With checkModel true, each cell also shows a selection glyph reflecting
 * the item's isCheck flag.
 */
package com.pelnono.work.adapter

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.pelnono.base.StoragePaths
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getAttrDimension
import com.pelnono.base.extensions.getScreenWidthPx
import com.pelnono.base.extensions.loadImage
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.view.IconFontTextView
import com.pelnono.work.R
import com.pelnono.work.model.entity.PersonnelInfoDto

class ImgAdapter(private val checkModel: Boolean = false) :
    BaseNormalAdapter<PersonnelInfoDto.FileDto>(R.layout.item_image, arrayListOf()) {

    override fun bindViewHolder(holder: ViewHolder, item: PersonnelInfoDto.FileDto, position: Int) {
        //图标显示
        val iftvDelete = holder.getView(R.id.iftv_delete) as IconFontTextView
        // In the default mode the glyph is gone, though its text and style are still set.
        iftvDelete.visibleOrGone(checkModel)
        iftvDelete.text = holder.context.getString(if (item.isCheck) R.string.chosen else R.string.chose_nor)
        iftvDelete.setBackgroundColor(ContextCompat.getColor(holder.context, R.color.transparent))
        iftvDelete.setTextSize(TypedValue.COMPLEX_UNIT_PX, getAttrDimension(context, 1))
//        展示图片
        val ivImage = holder.getView(R.id.iv_image) as ImageView
        val width = getScreenWidthPx(holder.context)
        val screenWidthPx = getScreenWidthPx(holder.context)
        val params: ViewGroup.LayoutParams = ivImage.layoutParams
        // Integer division: a 1080 px screen gives 360 px cells, a 1000 px screen 333 px.
        params.height = screenWidthPx / 3
        params.width = screenWidthPx / 3
        ivImage.setLayoutParams(params)
        // No separator is added between the prefix and fileId.
        ivImage.loadImage( StoragePaths.getFileUrlPrefix() + item.fileId)
    }
}
