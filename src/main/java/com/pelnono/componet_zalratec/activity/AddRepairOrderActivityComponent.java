package com.pelnono.componet_zalratec.activity;

public interface AddRepairOrderActivityComponent {
  /**
   * Called from Hilt_AddRepairOrderActivity.inject() when a context becomes available, at most once per activity.
   */
  void injectAddRepairOrderActivity(AddRepairOrderActivity addRepairOrderActivity);
}
