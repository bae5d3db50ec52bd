package com.pelnono.imbase.ui.activity.base;

public interface BaseSelectFriendActivity_GeneratedInjector {
  /**
   * Assigns this activity's injectable fields from the component's bindings.
   */
  void injectBaseSelectFriendActivity(BaseSelectFriendActivity baseSelectFriendActivity);
}
