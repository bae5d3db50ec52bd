package com.pelnono.componet_zalratec.activity;

public interface WorkOrderCommunityActivityComponent {
  /**
   * Called from Hilt_WorkOrderCommunityActivity.inject() when a context becomes available, at most once per activity.
   */
  void injectWorkOrderCommunityActivity(WorkOrderCommunityActivity workOrderCommunityActivity);
}
