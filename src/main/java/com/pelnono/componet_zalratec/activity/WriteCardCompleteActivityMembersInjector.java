package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.NfcWriteCardAdapter;

/**
 * Sets the injected members; the Hilt component calls these for each new instance.
 */
public final class WriteCardCompleteActivityMembersInjector {
  private WriteCardCompleteActivityMembersInjector() {
  }

  public static void injectAdapter(WriteCardCompleteActivity instance, NfcWriteCardAdapter adapter) {
    instance.adapter = adapter;
  }
}
