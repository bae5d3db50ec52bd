package com.pelnono.imbase.ui.activity;

/**
 * Implemented by the component that Hilt_BaseHomeTabActivity casts its generated component to when it injects
 * itself.
 */
public interface BaseHomeTabActivity_GeneratedInjector {
  void injectBaseHomeTabActivity(BaseHomeTabActivity baseHomeTabActivity);
}
