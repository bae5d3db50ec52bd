package com.pelnono.work.zenrezo.ui;

/**
 * The component that injects ZenreZoTransferHomeActivity must implement this method.
 */
public interface ZenreZoTransferHomeActivityInjector {
  void injectZenreZoTransferHomeActivity(ZenreZoTransferHomeActivity activity);
}
