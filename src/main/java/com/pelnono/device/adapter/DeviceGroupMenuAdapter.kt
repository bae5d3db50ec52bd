package com.pelnono.device.adapter

import android.widget.TextView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.device.R
import com.pelnono.device.model.entity.DeviceGroupEntity

/**
 * 设备分组菜单: the device groups as a menu; the selected group (none: all devices) is marked.
 */
class DeviceGroupMenuAdapter : BaseNormalAdapter<DeviceGroupEntity>(R.layout.item_device_text_row, arrayListOf()) {

    var selectedId: String? = null

    override fun bindViewHolder(holder: ViewHolder, item: DeviceGroupEntity, position: Int) {
        holder.setText(R.id.tv_device_row_name, item.name)
        holder.getView<TextView>(R.id.tv_device_row_name).isSelected = item.id != null && item.id == selectedId
    }
}
