package com.pelnono.work.zenrezo.ui.base;

/**
 * Hilt_BaseZenreZoListActivity casts its component to this type, so the component must implement
 * it.
 */
public interface BaseZenreZoListActivityInjector {
  void injectBaseZenreZoListActivity(BaseZenreZoListActivity activity);
}
