package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.ChooseManageBuildingAdapter;

/**
 * Sets the injected members; the Hilt component calls these for each new instance.
 */
public final class ChooseManageBuildingActivityMembersInjector {
  private ChooseManageBuildingActivityMembersInjector() {
  }

  public static void injectAdapter(ChooseManageBuildingActivity instance, ChooseManageBuildingAdapter adapter) {
    instance.adapter = adapter;
  }
}
