package com.pelnono.imbase.internal_line.ui;

import com.pelnono.imbase.internal_line.adapter.ChooseInternalLineAdapter;

/**
 * Sets the injected members; the Hilt component calls these for each new instance.
 */
public final class ChooseInternalLineAdapterInjector {
  private ChooseInternalLineAdapterInjector() {
  }

  public static void injectAdapter(ChooseInternalLineActivity instance, ChooseInternalLineAdapter adapter) {
    instance.adapter = adapter;
  }
}
