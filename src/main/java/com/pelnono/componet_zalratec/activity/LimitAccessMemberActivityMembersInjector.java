package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.LimitAccessMemberAdapter;

/**
 * Sets the injected members; the Hilt component calls these for each new instance.
 */
public final class LimitAccessMemberActivityMembersInjector {
  private LimitAccessMemberActivityMembersInjector() {
  }

  public static void injectAdapter(LimitAccessMemberActivity instance, LimitAccessMemberAdapter adapter) {
    instance.adapter = adapter;
  }
}
