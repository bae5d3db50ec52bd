package com.pelnono.user.ui;

/**
 * Implemented by the component that Hilt_CancellationGuideActivity casts its generated component to when it injects
 * itself.
 */
public interface CancellationGuideActivity_GeneratedInjector {
  void injectCancellationGuideActivity(CancellationGuideActivity cancellationGuideActivity);
}
