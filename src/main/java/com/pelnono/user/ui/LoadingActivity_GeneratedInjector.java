package com.pelnono.user.ui;

/**
 * Implemented by the component that Hilt_LoadingActivity casts its generated component to when it injects
 * itself.
 */
public interface LoadingActivity_GeneratedInjector {
  void injectLoadingActivity(LoadingActivity loadingActivity);
}
