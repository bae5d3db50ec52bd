package com.pelnono.componet_zalratec.activity;

public interface VariableGroupListActivityComponent {
  /**
   * Called from Hilt_VariableGroupListActivity.inject() when a context becomes available, at most once per activity.
   */
  void injectVariableGroupListActivity(VariableGroupListActivity variableGroupListActivity);
}
