/*
 * Contract for filling a DeviceStatusListActivity's injected fields.
 */
package com.pelnono.device.activity;

public interface DeviceStatusListActivityInjector {
  void injectDeviceStatusListActivity(DeviceStatusListActivity activity);
}
