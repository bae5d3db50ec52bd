/*
 * Contract for filling a ChooseDeviceGroupActivity's injected fields.
 */
package com.pelnono.device.activity;

public interface ChooseDeviceGroupActivityInjector {
  void injectChooseDeviceGroupActivity(ChooseDeviceGroupActivity activity);
}
