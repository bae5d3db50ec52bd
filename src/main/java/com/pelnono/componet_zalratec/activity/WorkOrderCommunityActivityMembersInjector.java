package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.WorkOrderCommunityAdapter;

/**
 * Sets the injected members; the Hilt component calls these for each new instance.
 */
public final class WorkOrderCommunityActivityMembersInjector {
  private WorkOrderCommunityActivityMembersInjector() {
  }

  public static void injectAdapter(WorkOrderCommunityActivity instance, WorkOrderCommunityAdapter adapter) {
    instance.adapter = adapter;
  }
}
