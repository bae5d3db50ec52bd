package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.CommunityListAdapter;

/**
 * Sets the injected members; the Hilt component calls these for each new instance.
 */
public final class CommunityListActivityMembersInjector {
  private CommunityListActivityMembersInjector() {
  }

  public static void injectAdapter(CommunityListActivity instance, CommunityListAdapter adapter) {
    instance.adapter = adapter;
  }
}
