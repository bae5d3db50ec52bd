package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.ChooseCommunityAdapter;

/**
 * Sets the injected members; the Hilt component calls these for each new instance.
 */
public final class ChooseCommunityActivityMembersInjector {
  private ChooseCommunityActivityMembersInjector() {
  }

  public static void injectCommunityAdapter(ChooseCommunityActivity instance, ChooseCommunityAdapter communityAdapter) {
    instance.communityAdapter = communityAdapter;
  }
}
