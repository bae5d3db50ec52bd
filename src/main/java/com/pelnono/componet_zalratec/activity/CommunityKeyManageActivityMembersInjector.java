package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.CommunityKeyManageAdapter;

/**
 * Sets the injected members; the Hilt component calls these for each new instance.
 */
public final class CommunityKeyManageActivityMembersInjector {
  private CommunityKeyManageActivityMembersInjector() {
  }

  public static void injectAdapter(CommunityKeyManageActivity instance, CommunityKeyManageAdapter adapter) {
    instance.adapter = adapter;
  }
}
