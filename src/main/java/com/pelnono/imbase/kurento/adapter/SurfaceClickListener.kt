package com.pelnono.imbase.kurento.adapter

import android.view.View

import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.imbase.kurento.model.entity.RoomJoinSurfaceViewEntity
import app.room.SurfaceSlot

import pe.c_2

class SurfaceClickListener(
    private val item: RoomJoinSurfaceViewEntity,
    private val position: Int
) : SingleClickListener() {
    override fun onSingleClick(v: View) {
        // Sends the tapped item with its bind-time position as one SurfaceSlot to c_2.
        c_2.c().m(SurfaceSlot(item, position))
    }
}
