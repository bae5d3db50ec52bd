/*
 * Contract for filling a DeviceGroupManageActivity's injected fields.
 */
package com.pelnono.device.activity;

public interface DeviceGroupManageActivityInjector {
  void injectDeviceGroupManageActivity(DeviceGroupManageActivity activity);
}
