package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.DelayApplyAdapter;

/**
 * Sets the injected members; the Hilt component calls these for each new instance.
 */
public final class DelayApplyKeyExpiredActivityMembersInjector {
  private DelayApplyKeyExpiredActivityMembersInjector() {
  }

  public static void injectAdapter(DelayApplyKeyExpiredActivity instance, DelayApplyAdapter adapter) {
    instance.adapter = adapter;
  }
}
