/*
 * Device card delegate for items whose typeParentValue is 10; it supplies the charge-pile inner
 * layout and binds nothing beyond the shared card fields.
 */
package com.pelnono.device.adapter.itemview

import com.pelnono.base.adapter.ViewHolder
import com.pelnono.device.R
import com.pelnono.device.model.entity.DeviceEntity

/**
 * 充电桩
 */
class ChargePileItemView : DeviceItemViewDelegate() {
    override fun isForViewType(item: DeviceEntity, position: Int): Boolean {
        return item.typeParentValue == 10
    }

    override fun getLayoutResId(): Int {
        return R.layout.item_device_charge_pile
    }

    /**
     * Left empty, so the inner layout shows only its static content.
     */
    override fun bindDevice(holder: ViewHolder, item: DeviceEntity, position: Int) {

    }

}
