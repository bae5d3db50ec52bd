package com.pelnono.work.zenrezo.ui;

/**
 * The component that injects ZenreZoMainAuthActivity must implement this method.
 */
public interface ZenreZoMainAuthActivityInjector {
  void injectZenreZoMainAuthActivity(ZenreZoMainAuthActivity activity);
}
