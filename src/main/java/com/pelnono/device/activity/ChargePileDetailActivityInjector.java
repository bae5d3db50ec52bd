/*
 * Contract for filling a ChargePileDetailActivity's injected fields.
 */
package com.pelnono.device.activity;

public interface ChargePileDetailActivityInjector {
  void injectChargePileDetailActivity(ChargePileDetailActivity activity);
}
