/*
 * Binds TextStyleModel entries into item_text_color rows, with the icon from img and the label
 * from the string resource id in text, starting from an empty list.
 */
package com.pelnono.media.adapter

import android.widget.ImageView
import android.widget.TextView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.media.R
import com.pelnono.media.model.TextStyleModel

class MenuTextColorAdapter : BaseNormalAdapter<TextStyleModel>(R.layout.item_text_color, arrayListOf()) {
    override fun bindViewHolder(holder: ViewHolder, item: TextStyleModel, position: Int) {
        holder.getView<ImageView>(R.id.item_text_style_iv).setImageResource(item.img)

        holder.getView<TextView>(R.id.item_text_style_tx).text = holder.context.getString(item.text)
    }
}
