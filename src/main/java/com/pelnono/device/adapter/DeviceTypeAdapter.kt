package com.pelnono.device.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.device.R
import com.pelnono.device.model.entity.DeviceTypeEntity

/**
 * 设备类型: the device types a device can be added as, one row each.
 */
class DeviceTypeAdapter : BaseNormalAdapter<DeviceTypeEntity>(R.layout.item_device_text_row, arrayListOf()) {

    override fun bindViewHolder(holder: ViewHolder, item: DeviceTypeEntity, position: Int) {
        holder.setText(R.id.tv_device_row_name, item.name)
    }
}
