package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.SwitchDataManageCommunityAdapter;

/**
 * Sets the injected members; the Hilt component calls these for each new instance.
 */
public final class SwitchDataManageCommunityActivityMembersInjector {
  private SwitchDataManageCommunityActivityMembersInjector() {
  }

  public static void injectAdapter(SwitchDataManageCommunityActivity instance, SwitchDataManageCommunityAdapter adapter) {
    instance.adapter = adapter;
  }
}
