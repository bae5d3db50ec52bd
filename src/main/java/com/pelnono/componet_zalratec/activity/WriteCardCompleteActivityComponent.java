package com.pelnono.componet_zalratec.activity;

public interface WriteCardCompleteActivityComponent {
  /**
   * Called from Hilt_WriteCardCompleteActivity.inject() when a context becomes available, at most once per activity.
   */
  void injectWriteCardCompleteActivity(WriteCardCompleteActivity writeCardCompleteActivity);
}
