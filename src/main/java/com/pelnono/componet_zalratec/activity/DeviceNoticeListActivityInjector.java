/*
 * Declares the single call that fills a DeviceNoticeListActivity's injected fields.
 */
package com.pelnono.componet_zalratec.activity;

public interface DeviceNoticeListActivityInjector {
    void injectDeviceNoticeListActivity(DeviceNoticeListActivity activity);
}
