package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.GroupCheckRecordAdapter;

/**
 * Sets the injected members; the Hilt component calls these for each new instance.
 */
public final class GroupCheckInMainActivityMembersInjector {
  private GroupCheckInMainActivityMembersInjector() {
  }

  public static void injectAdapter(GroupCheckInMainActivity instance, GroupCheckRecordAdapter adapter) {
    instance.adapter = adapter;
  }
}
