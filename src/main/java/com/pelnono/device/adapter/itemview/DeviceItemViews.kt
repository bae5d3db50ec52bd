package com.pelnono.device.adapter.itemview

import com.pelnono.base.adapter.MultiItemTypeAdapter
import com.pelnono.device.model.YHMonitors
import com.pelnono.device.model.entity.DeviceEntity
import org.webrtc.RootEglBase

/** The item views a device list draws its rows with, one per device type; DefaultItemView last, for any other. */
fun MultiItemTypeAdapter<DeviceEntity>.addDeviceItemViews(monitors: YHMonitors) {
    listOf(
        ZalraTecItemView(), WriteCardItemView(), CloudIrrigateItemView(), SwitchItemView(), OnOffItemView(),
        ChargePileItemView(), VoiceBroadcastItemView(), WifiProbeItemView(),
        ItemDeviceMonitorView(null, monitors, RootEglBase.get()), DefaultItemView()
    ).forEach { addItemViewDelegate(it) }
}
