package com.pelnono.media.ui;

/**
 * Implemented by the component that ShowBigMediaResourceActivity casts its generated component to when it
 * injects itself.
 */
public interface ShowBigMediaResourceActivity_GeneratedInjector {
  void injectShowBigMediaResourceActivity(ShowBigMediaResourceActivity showBigMediaResourceActivity);
}
