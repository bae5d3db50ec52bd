/*
 * Contract for filling a SelectWiFiActivity's injected fields.
 */
package com.pelnono.device.activity;

public interface SelectWiFiActivityInjector {
  void injectSelectWiFiActivity(SelectWiFiActivity activity);
}
