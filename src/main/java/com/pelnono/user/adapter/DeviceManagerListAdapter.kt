/*
 * Shows paged devices in a generic flex row: the title, the last update date as subtitle, no
 * avatar, and an action area whose clicks go to the listener. Rows with the same id count as the
 * same item, and they count as unchanged when id, deviceId and title all match. A change only in
 * updateTime is therefore not treated as a content change.
 */
package com.pelnono.user.adapter

import android.view.View
import android.widget.RelativeLayout
import cn.leo.paging_ktx.PagingDataAdapterKtx
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.listener.OnClickPositionListener
import com.pelnono.base.model.entity.DeviceInfo
import com.pelnono.base.utils.TimeUtil
import com.pelnono.user.R

class DeviceManagerListAdapter(val listener: OnClickPositionListener<DeviceInfo>?, private val noAction: Boolean = false) :
    PagingDataAdapterKtx<DeviceInfo>(
        PagingDataAdapterKtx.createDiffCallback({ old: DeviceInfo, new: DeviceInfo ->
            old.id == new.id
        }, { old: DeviceInfo, new: DeviceInfo ->
            old.id == new.id && old.deviceId == new.deviceId && old.title == new.title
        })
    ) {
    override fun bindData(holder: PagingDataAdapterKtx.ItemHelper, item: DeviceInfo?, payloads: List<Any>) {
        // Null items, such as paging placeholders, leave the row untouched.
        item ?: return
        holder.setViewGone(R.id.item_avatar)
        holder.setText(R.id.item_title, item.title)
        holder.setViewVisible(R.id.item_sub_title)
        if (noAction) {
            holder.setViewGone(R.id.item_action)
        } else {
            holder.setViewVisible(R.id.item_action)
        }

        holder.setText(R.id.item_sub_title,
            TimeUtil.instance.getFormatTime(item.updateTime, holder.context.getString(R.string.year_month_day_format1))
        )

        val action = holder.findViewById(R.id.item_action) as RelativeLayout
        setViews(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // The position is read when the click happens, so it reflects any shift since
                // binding. The listener is attached even when noAction hides the action view.
                listener?.onClickPosition(item, holder.bindingAdapterPosition)
            }
        }, action)

    }

    override fun getItemLayout(position: Int): Int =
        R.layout.item_flex_layout
}
