/*
 * Contract for filling a DeviceMainFragment's injected fields.
 */
package com.pelnono.device.activity;

public interface DeviceMainFragmentInjector {
  void injectDeviceMainFragment(DeviceMainFragment fragment);
}
