/*
 * Fallback device card delegate that supplies a default inner layout for any item that DeviceType
 * classifies as a default device.
 */
package com.pelnono.device.adapter.itemview

import com.pelnono.base.adapter.ViewHolder
import com.pelnono.device.R
import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.device.model.type.DeviceType

/**
 * 默认设备ICON
 */
class DefaultItemView : DeviceItemViewDelegate() {
    override fun getLayoutResId(): Int {
        return R.layout.item_device_default
    }

    override fun isForViewType(item: DeviceEntity, position: Int): Boolean {
        // The match uses both the parent and the child type values; DeviceType.isDefaultDevice
        // alone decides the result.
        return DeviceType.isDefaultDevice(item.typeParentValue, item.typeValue)
    }

    override fun bindDevice(holder: ViewHolder, item: DeviceEntity, position: Int) {

    }
}
