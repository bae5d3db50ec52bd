package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.DeviceTypeAdapter;

import kc.a_2;

public final class DeviceModelListActivity_MembersInjector implements a_2<DeviceModelListActivity> {

    /**
     * Writes deviceTypeAdapter directly, so the field must stay non-private. A null is stored
     * unchecked.
     */
    public static void injectDeviceTypeAdapter(DeviceModelListActivity instance,
                                               DeviceTypeAdapter deviceTypeAdapter) {
        instance.deviceTypeAdapter = deviceTypeAdapter;
    }


}
