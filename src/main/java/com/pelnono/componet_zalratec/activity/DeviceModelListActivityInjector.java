/*
 * Declares the single call that fills a DeviceModelListActivity's injected fields.
 */
package com.pelnono.componet_zalratec.activity;

public interface DeviceModelListActivityInjector {
    void injectDeviceModelListActivity(DeviceModelListActivity activity);
}
