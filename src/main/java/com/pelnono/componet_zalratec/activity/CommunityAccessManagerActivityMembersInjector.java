package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.AccessMangeAdapter;

/**
 * Sets the injected members; the Hilt component calls these for each new instance.
 */
public final class CommunityAccessManagerActivityMembersInjector {
  private CommunityAccessManagerActivityMembersInjector() {
  }

  public static void injectAccessMangeAdapter(CommunityAccessManagerActivity instance, AccessMangeAdapter accessMangeAdapter) {
    instance.accessMangeAdapter = accessMangeAdapter;
  }
}
