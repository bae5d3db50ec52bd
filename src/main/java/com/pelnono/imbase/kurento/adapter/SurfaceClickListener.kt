package com.pelnono.imbase.kurento.adapter

import android.view.View

import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.imbase.kurento.model.entity.RoomJoinSurfaceViewEntity
import app.room.SurfaceSlot

import org.greenrobot.eventbus.EventBus

class SurfaceClickListener(
    private val item: RoomJoinSurfaceViewEntity,
    private val position: Int
) : SingleClickListener() {
    override fun onSingleClick(v: View) {
        // Sends the tapped item with its bind-time position as one SurfaceSlot to EventBus.
        EventBus.getDefault().post(SurfaceSlot(item, position))
    }
}
