/*
 * Contract for filling a DeviceInstructActivity's injected fields.
 */
package com.pelnono.device.activity;

public interface DeviceInstructActivityInjector {
  void injectDeviceInstructActivity(DeviceInstructActivity activity);
}
