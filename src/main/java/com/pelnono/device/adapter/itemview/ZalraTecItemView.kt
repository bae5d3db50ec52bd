/*
 * Device card delegate for items whose typeParentValue is 1; it chooses the icon drawable by child
 * type and shows the door result through the icon's selected state.
 */
package com.pelnono.device.adapter.itemview

import android.widget.ImageView
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.device.R
import com.pelnono.device.model.entity.DeviceEntity

/**
 * 门禁
 */
class ZalraTecItemView : DeviceItemViewDelegate() {
    override fun isForViewType(item: DeviceEntity, position: Int): Boolean {
        return item.typeParentValue == 1
    }

    override fun getLayoutResId(): Int {
        return R.layout.item_device_door_ban
    }

    override fun bindDevice(holder: ViewHolder, item: DeviceEntity, position: Int) {
        val ivIcon = holder.getView<ImageView>(R.id.iv_item_door_device_icon)

        // The image is set on every bind, so a reused card switches back correctly between the two
        // drawables.
        ivIcon.setImageResource(
                when {
                    // Only child type 1005 gets the car gate selector; every other child type
                    // under parent 1 uses the default door selector.
                    item.typeValue == 1005 -> R.drawable.selector_device_car_gate
                    else -> R.drawable.selector_device_zalratec
                }
        )

        // Because both drawables are selectors, the selected flag picks the success image when
        // isOpenDoorSuccess is true.
        ivIcon.isSelected = item.isOpenDoorSuccess
    }
}
