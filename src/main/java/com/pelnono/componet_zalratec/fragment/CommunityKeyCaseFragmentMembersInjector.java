package com.pelnono.componet_zalratec.fragment;

import com.pelnono.componet_zalratec.adapter.RemoteOpenDoorAdapter;

/**
 * Sets the injected members; the Hilt component calls these for each new instance.
 */
public final class CommunityKeyCaseFragmentMembersInjector {
  private CommunityKeyCaseFragmentMembersInjector() {
  }

  public static void injectAdapter(CommunityKeyCaseFragment instance, RemoteOpenDoorAdapter adapter) {
    instance.adapter = adapter;
  }
}
