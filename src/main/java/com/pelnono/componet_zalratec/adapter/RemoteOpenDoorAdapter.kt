package com.pelnono.componet_zalratec.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.componet_zalratec.R
import com.pelnono.componet_zalratec.model.entity.GuardKeyEntity

/**
 * 远程开门: one row per door the owner holds a key to, its name; a tap on the row goes to
 * itemClickListener. The Hilt component makes it with the no-arg constructor.
 */
class RemoteOpenDoorAdapter : BaseNormalAdapter<GuardKeyEntity>(R.layout.item_remote_open_door, arrayListOf()) {

    override fun bindViewHolder(holder: ViewHolder, item: GuardKeyEntity, position: Int) {
        holder.setText(R.id.tv_door_name, item.entranceGuardName)
    }
}
