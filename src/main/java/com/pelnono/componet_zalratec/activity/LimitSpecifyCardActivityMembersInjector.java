package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.LimitSpecifyCardAdapter;

/**
 * Sets the injected members; the Hilt component calls these for each new instance.
 */
public final class LimitSpecifyCardActivityMembersInjector {
  private LimitSpecifyCardActivityMembersInjector() {
  }

  public static void injectAdapter(LimitSpecifyCardActivity instance, LimitSpecifyCardAdapter adapter) {
    instance.adapter = adapter;
  }
}
