/*
 * Contract a component implements to fill an AddDeviceMainActivity's injected fields.
 */
package com.pelnono.device.activity;

public interface AddDeviceMainActivityInjector {
  void injectAddDeviceMainActivity(AddDeviceMainActivity activity);
}
