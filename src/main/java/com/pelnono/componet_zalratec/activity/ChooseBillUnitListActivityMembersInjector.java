package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.ChooseBillUnitAdapter;

/**
 * Sets the injected members; the Hilt component calls these for each new instance.
 */
public final class ChooseBillUnitListActivityMembersInjector {
  private ChooseBillUnitListActivityMembersInjector() {
  }

  public static void injectAdapter(ChooseBillUnitListActivity instance, ChooseBillUnitAdapter adapter) {
    instance.adapter = adapter;
  }
}
