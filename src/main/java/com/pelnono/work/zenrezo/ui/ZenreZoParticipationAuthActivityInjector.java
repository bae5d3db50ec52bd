package com.pelnono.work.zenrezo.ui;

/**
 * The component that injects ZenreZoParticipationAuthActivity must implement this method.
 */
public interface ZenreZoParticipationAuthActivityInjector {
  void injectZenreZoParticipationAuthActivity(ZenreZoParticipationAuthActivity activity);
}
