package com.pelnono.componet_zalratec.activity;

public interface VideoIntercomSetActivityComponent {
  /**
   * Called from Hilt_VideoIntercomSetActivity.inject() when a context becomes available, at most once per activity.
   */
  void injectVideoIntercomSetActivity(VideoIntercomSetActivity videoIntercomSetActivity);
}
