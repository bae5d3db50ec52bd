package com.pelnono.imbase.internal_line.ui;

import com.pelnono.imbase.internal_line.adapter.DialShortNumbRemindAdapter;

/**
 * Sets the injected members; the Hilt component calls these for each new instance.
 */
public final class DialShortNumbRemindAdapterInjector {
  private DialShortNumbRemindAdapterInjector() {
  }

  public static void injectAdapter(DialShortNumbRemindActivity instance, DialShortNumbRemindAdapter adapter) {
    instance.adapter = adapter;
  }
}
