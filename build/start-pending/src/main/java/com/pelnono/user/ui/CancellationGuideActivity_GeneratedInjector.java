package com.pelnono.user.ui;

public interface CancellationGuideActivity_GeneratedInjector {
  /**
   * Assigns this activity's injectable fields from the component's bindings.
   */
  void injectCancellationGuideActivity(CancellationGuideActivity cancellationGuideActivity);
}
