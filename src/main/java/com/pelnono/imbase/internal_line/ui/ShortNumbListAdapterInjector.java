package com.pelnono.imbase.internal_line.ui;

import com.pelnono.imbase.internal_line.adapter.ShortNumbListAdapter;

/**
 * Sets the injected members; the Hilt component calls these for each new instance.
 */
public final class ShortNumbListAdapterInjector {
  private ShortNumbListAdapterInjector() {
  }

  public static void injectAdapter(ShortNumbListActivity instance, ShortNumbListAdapter adapter) {
    instance.adapter = adapter;
  }
}
