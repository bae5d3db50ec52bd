package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.CheckPointMethodAdapter;

/**
 * Sets the injected members; the Hilt component calls these for each new instance.
 */
public final class CheckInMethodListActivityMembersInjector {
  private CheckInMethodListActivityMembersInjector() {
  }

  public static void injectAdapter(CheckInMethodListActivity instance, CheckPointMethodAdapter adapter) {
    instance.adapter = adapter;
  }
}
