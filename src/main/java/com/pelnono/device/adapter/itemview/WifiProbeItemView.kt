/*
 * Device card delegate for items whose typeParentValue is 13; it supplies the WIFI probe inner
 * layout and binds nothing item-specific.
 */
package com.pelnono.device.adapter.itemview

import com.pelnono.base.adapter.ViewHolder
import com.pelnono.device.R
import com.pelnono.device.model.entity.DeviceEntity

/**
 * WIFI探针
 */
class WifiProbeItemView : DeviceItemViewDelegate() {
    override fun isForViewType(item: DeviceEntity, position: Int): Boolean {
        return item.typeParentValue == 13
    }

    override fun getLayoutResId(): Int {
        return R.layout.item_device_wifi_probe
    }

    /**
     * Left empty, so the inner layout shows only its static content.
     */
    override fun bindDevice(holder: ViewHolder, item: DeviceEntity, position: Int) {

    }

}
