package com.pelnono.user.ui;

/**
 * Implemented by the component that Hilt_BaseLoginActivity casts its generated component to when it injects
 * itself.
 */
public interface BaseLoginActivity_GeneratedInjector {
  void injectBaseLoginActivity(BaseLoginActivity baseLoginActivity);
}
