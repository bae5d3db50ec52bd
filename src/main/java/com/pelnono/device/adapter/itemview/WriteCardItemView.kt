/*
 * Device card delegate for items whose typeParentValue is 2; it supplies the card-writer inner
 * layout and binds nothing item-specific.
 */
package com.pelnono.device.adapter.itemview

import com.pelnono.base.adapter.ViewHolder
import com.pelnono.device.R
import com.pelnono.device.model.entity.DeviceEntity

/**
 * 发卡器
 */
class WriteCardItemView : DeviceItemViewDelegate() {
    override fun isForViewType(item: DeviceEntity, position: Int): Boolean {
        return item.typeParentValue == 2
    }

    override fun getLayoutResId(): Int {
        return R.layout.item_device_write_card
    }

    /**
     * Left empty, so the inner layout shows only its static content.
     */
    override fun bindDevice(holder: ViewHolder, item: DeviceEntity, position: Int) {

    }
}
