package com.pelnono.imbase.internal_line.ui;

import com.pelnono.imbase.internal_line.adapter.InternalLineListAdapter;

/**
 * Sets the injected members; the Hilt component calls these for each new instance.
 */
public final class InternalLineListAdapterInjector {
  private InternalLineListAdapterInjector() {
  }

  public static void injectAdapter(InternalLineListActivity instance, InternalLineListAdapter adapter) {
    instance.adapter = adapter;
  }
}
