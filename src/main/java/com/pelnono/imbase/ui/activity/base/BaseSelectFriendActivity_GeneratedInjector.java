package com.pelnono.imbase.ui.activity.base;

/**
 * Hilt_BaseSelectFriendActivity casts its component to this type and calls this method to fill its
 * fields.
 */
public interface BaseSelectFriendActivity_GeneratedInjector {
  void injectBaseSelectFriendActivity(BaseSelectFriendActivity baseSelectFriendActivity);
}
