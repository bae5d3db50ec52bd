package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.RepairRelateInfoAdapter;

/**
 * Sets the injected members; the Hilt component calls these for each new instance.
 */
public final class AddRepairOrderActivityMembersInjector {
  private AddRepairOrderActivityMembersInjector() {
  }

  public static void injectAdapter(AddRepairOrderActivity instance, RepairRelateInfoAdapter adapter) {
    instance.adapter = adapter;
  }
}
