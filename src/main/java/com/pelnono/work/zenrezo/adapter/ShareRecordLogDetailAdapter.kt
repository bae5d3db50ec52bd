/*
 * Lists the viewer records for a share. Each row shows the viewer's avatar and name, a subtitle
 * with view and download counts, and chips for last view time plus viewed and downloaded markers.
 * The action view is hidden and the subtitle is shown on every row.
 */
package com.pelnono.work.zenrezo.adapter

import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.chatMsgTimeFormat
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.work.R
import com.pelnono.work.zenrezo.model.entity.base.ViewsRecordsBean

class ShareRecordLogDetailAdapter : BaseNormalAdapter<ViewsRecordsBean>(
    R.layout.item_flex_action, ArrayList()
) {

    override fun bindViewHolder(holder: ViewHolder, entity: ViewsRecordsBean, position: Int) {
        // A missing icon becomes an empty path, which leaves the default avatar drawable.
        holder.setImage(
            R.id.item_avatar,
            entity.icon ?: "",
            R.drawable.img_default_avatar
        )
        holder.setText(
            R.id.item_title,
            entity.name
        )
        // The format receives views first and then downloads.
        holder.setText(
            R.id.item_sub_title,
            holder.context.getString(
                R.string.share_record_data_format,
                entity.views,
                entity.downloads
            )
        )
        holder.setVisible(R.id.item_action, false)
        holder.setVisible(R.id.item_sub_title, true)
        val parentLayout = holder.getView<FlexboxLayout>(R.id.item_flex_layout)
        // Every row gets the last-view-time chip and the viewed chip; an unformattable time gives
        // an empty label.
        val list = arrayListOf(
            LabelModel(
                R.color.gray,
                entity.lastViewTime.chatMsgTimeFormat() ?: "",
                null
            ), LabelModel(
                R.color.text_color_bluegreen,
                context.getText(R.string.view_ed),
                null
            )
        )
        // The downloaded chip is added only when at least one download is recorded.
        if (entity.downloads > 0) {
            list.add(
                LabelModel(
                    R.color.text_color_bluegreen,
                    context.getText(R.string.loaded),
                    null
                )
            )
        }
        parentLayout.insertViews(list)

    }
}
