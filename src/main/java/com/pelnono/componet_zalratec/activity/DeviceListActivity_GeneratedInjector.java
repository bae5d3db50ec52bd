/*
 * Entry point through which the component fills a DeviceListActivity's members.
 */
package com.pelnono.componet_zalratec.activity;

public interface DeviceListActivity_GeneratedInjector {
  void injectDeviceListActivity(DeviceListActivity deviceListActivity);
}
