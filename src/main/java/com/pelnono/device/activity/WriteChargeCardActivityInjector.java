/*
 * Contract for filling a WriteChargeCardActivity's injected fields.
 */
package com.pelnono.device.activity;

public interface WriteChargeCardActivityInjector {
  void injectWriteChargeCardActivity(WriteChargeCardActivity activity);
}
