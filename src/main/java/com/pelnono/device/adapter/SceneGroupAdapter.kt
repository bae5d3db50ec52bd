package com.pelnono.device.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.device.R
import com.pelnono.device.model.entity.SceneCardEntity

/**
 * 场景: the scene cards of the device main screen, one row each, their names.
 */
class SceneGroupAdapter : BaseNormalAdapter<SceneCardEntity>(R.layout.item_device_text_row, arrayListOf()) {

    override fun bindViewHolder(holder: ViewHolder, item: SceneCardEntity, position: Int) {
        holder.setText(R.id.tv_device_row_name, item.name)
    }
}
