package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.CommunityAdapter;

/**
 * Sets the injected members; the Hilt component calls these for each new instance.
 */
public final class SwitchCommunityActivityMembersInjector {
  private SwitchCommunityActivityMembersInjector() {
  }

  public static void injectAdapter(SwitchCommunityActivity instance, CommunityAdapter adapter) {
    instance.adapter = adapter;
  }
}
