package com.pelnono.work.zenrezo.ui;

/**
 * The component that injects ZenreZoAddMemberActivity must implement this method.
 */
public interface ZenreZoAddMemberActivityInjector {
  void injectZenreZoAddMemberActivity(ZenreZoAddMemberActivity activity);
}
