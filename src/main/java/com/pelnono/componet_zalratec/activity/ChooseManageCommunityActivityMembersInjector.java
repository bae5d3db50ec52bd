package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.ChooseManageCommunityAdapter;

/**
 * Sets the injected members; the Hilt component calls these for each new instance.
 */
public final class ChooseManageCommunityActivityMembersInjector {
  private ChooseManageCommunityActivityMembersInjector() {
  }

  public static void injectCommunityAdapter(ChooseManageCommunityActivity instance, ChooseManageCommunityAdapter communityAdapter) {
    instance.communityAdapter = communityAdapter;
  }
}
