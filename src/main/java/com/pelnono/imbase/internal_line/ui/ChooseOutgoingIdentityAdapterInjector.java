package com.pelnono.imbase.internal_line.ui;

import com.pelnono.imbase.internal_line.adapter.ChooseOutgoingIdentityAdapter;

/**
 * Sets the injected members; the Hilt component calls these for each new instance.
 */
public final class ChooseOutgoingIdentityAdapterInjector {
  private ChooseOutgoingIdentityAdapterInjector() {
  }

  public static void injectAdapter(ChooseOutgoingIdentityActivity instance, ChooseOutgoingIdentityAdapter adapter) {
    instance.adapter = adapter;
  }
}
