/*
 * Device card delegate for items whose typeParentValue is 8; it supplies the voice broadcast inner
 * layout and mirrors the item's isSelected flag on the icon.
 */
package com.pelnono.device.adapter.itemview

import android.widget.ImageView
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.device.R
import com.pelnono.device.model.entity.DeviceEntity

class VoiceBroadcastItemView : DeviceItemViewDelegate() {
    override fun isForViewType(item: DeviceEntity, position: Int): Boolean {
        return item.typeParentValue == 8
    }

    override fun getLayoutResId(): Int {
        return R.layout.item_device_voice_broadcast
    }

    override fun bindDevice(holder: ViewHolder, item: DeviceEntity, position: Int) {
        val ivIcon = holder.getView<ImageView>(R.id.iv_item_voice_broadcast_icon)
        // The flag is set on every bind, so a reused icon never keeps the previous item's state.
        ivIcon.isSelected = item.isSelected
    }
}
