/*
 * Device card delegate for items whose typeParentValue is 12; it supplies the cloud irrigation
 * inner layout and sets the icon's selected state from the pumping condition.
 */
package com.pelnono.device.adapter.itemview

import android.widget.ImageView
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.device.R
import com.pelnono.device.model.entity.DeviceEntity

/**
 * 云灌溉
 */
class CloudIrrigateItemView : DeviceItemViewDelegate() {
    override fun isForViewType(item: DeviceEntity, position: Int): Boolean {
        return item.typeParentValue == 12
    }

    override fun getLayoutResId(): Int {
        return R.layout.item_device_cloud_irrigate
    }

    override fun bindDevice(holder: ViewHolder, item: DeviceEntity, position: Int) {
        val ivIcon = holder.getView<ImageView>(R.id.iv_cloud_irrigate_device_icon)
        // The icon is selected only when pumpingCondition is 0; any other value, such as 1, clears
        // the selection.
        ivIcon.isSelected = item.pumpingCondition == 0
    }

}
