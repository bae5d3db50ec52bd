/*
 * Device card delegate for items whose typeParentValue is 15; it supplies the on/off inner layout
 * and binds nothing item-specific.
 */
package com.pelnono.device.adapter.itemview

import com.pelnono.base.adapter.ViewHolder
import com.pelnono.device.R
import com.pelnono.device.model.entity.DeviceEntity

/**
 * 通断电
 */
class OnOffItemView : DeviceItemViewDelegate() {
    override fun isForViewType(item: DeviceEntity, position: Int): Boolean {
        return 15 == item.typeParentValue
    }

    override fun getLayoutResId(): Int {
        return R.layout.item_device_on_off
    }

    /**
     * Left empty, so only the shared card fields change per item.
     */
    override fun bindDevice(holder: ViewHolder, item: DeviceEntity, position: Int) {

    }

}
