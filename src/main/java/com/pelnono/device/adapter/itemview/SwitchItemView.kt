/*
 * Device card delegate for items whose parent type DeviceType recognises as a light switch; it
 * supplies the switch inner layout and shows the switch state through the icon's selected flag.
 */
package com.pelnono.device.adapter.itemview

import android.widget.ImageView
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.device.R
import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.device.model.type.DeviceType

/**
 * 开关
 */
class SwitchItemView : DeviceItemViewDelegate() {
    override fun isForViewType(item: DeviceEntity, position: Int): Boolean {
        // The match uses only the parent type value.
        return DeviceType.isLightSwitchOfTypeParentValue(item.typeParentValue)
    }

    override fun getLayoutResId(): Int {
        return R.layout.item_device_switch
    }

    override fun bindDevice(holder: ViewHolder, item: DeviceEntity, position: Int) {
        val ivIcon = holder.getView<ImageView>(R.id.iv_item_switch_device_icon)
        // The selected state follows isLightSwitchOfIndex, so a selector drawable on the icon
        // shows its on or off image.
        ivIcon.isSelected = item.isLightSwitchOfIndex
    }

}
