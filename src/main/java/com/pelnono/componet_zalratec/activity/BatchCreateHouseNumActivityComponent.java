package com.pelnono.componet_zalratec.activity;

public interface BatchCreateHouseNumActivityComponent {
  /**
   * Called from Hilt_BatchCreateHouseNumActivity.inject() when a context becomes available, at most once per activity.
   */
  void injectBatchCreateHouseNumActivity(BatchCreateHouseNumActivity batchCreateHouseNumActivity);
}
