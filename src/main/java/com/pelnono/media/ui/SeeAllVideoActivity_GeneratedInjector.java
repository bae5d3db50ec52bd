package com.pelnono.media.ui;

/**
 * Implemented by the component that Hilt_SeeAllVideoActivity casts its generated component to when it injects
 * itself.
 */
public interface SeeAllVideoActivity_GeneratedInjector {
  void injectSeeAllVideoActivity(SeeAllVideoActivity seeAllVideoActivity);
}
