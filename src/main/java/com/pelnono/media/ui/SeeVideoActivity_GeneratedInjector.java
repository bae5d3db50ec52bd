package com.pelnono.media.ui;

/**
 * Implemented by the component that Hilt_SeeVideoActivity casts its generated component to when it injects
 * itself.
 */
public interface SeeVideoActivity_GeneratedInjector {
  void injectSeeVideoActivity(SeeVideoActivity seeVideoActivity);
}
