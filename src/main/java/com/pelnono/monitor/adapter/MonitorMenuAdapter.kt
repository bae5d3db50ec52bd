/*
 * Binds each AddMonitorEntity to the single-text row layout, writing only its name into
 * tv_device_row_name. The list starts empty, and MonitorRlvPageActivity fills it with setData.
 */
package com.pelnono.monitor.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.device.R
import com.pelnono.monitor.entity.AddMonitorEntity

/**
 * 监控列表: one row per monitor, its name.
 */
class MonitorMenuAdapter : BaseNormalAdapter<AddMonitorEntity>(R.layout.item_device_text_row, arrayListOf()) {

    override fun bindViewHolder(holder: ViewHolder, item: AddMonitorEntity, position: Int) {
        holder.setText(R.id.tv_device_row_name, item.name)
    }
}
