package com.pelnono.imbase.internal_line.ui;

import com.pelnono.imbase.internal_line.adapter.ShortNumbExtListAdapter;

/**
 * Sets the injected members; the Hilt component calls these for each new instance.
 */
public final class ShortNumbExtListAdapterInjector {
  private ShortNumbExtListAdapterInjector() {
  }

  public static void injectAdapter(ShortNumbExtListActivity instance, ShortNumbExtListAdapter adapter) {
    instance.adapter = adapter;
  }
}
