package com.pelnono.componet_zalratec.activity;

public interface VisitorRegisterListActivityComponent {
  /**
   * Called from Hilt_VisitorRegisterListActivity.inject() when a context becomes available, at most once per activity.
   */
  void injectVisitorRegisterListActivity(VisitorRegisterListActivity visitorRegisterListActivity);
}
