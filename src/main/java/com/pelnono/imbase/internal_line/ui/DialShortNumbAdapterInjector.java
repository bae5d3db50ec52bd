package com.pelnono.imbase.internal_line.ui;

import com.pelnono.imbase.internal_line.adapter.DialShortNumbAdapter;

/**
 * Sets the injected members; the Hilt component calls these for each new instance.
 */
public final class DialShortNumbAdapterInjector {
  private DialShortNumbAdapterInjector() {
  }

  public static void injectAdapter(DialShortNumbActivity instance, DialShortNumbAdapter adapter) {
    instance.adapter = adapter;
  }
}
