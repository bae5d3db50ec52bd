/*
 * Declares the one method the activity component uses to inject ShowBigMediaActivity.
 */
package com.pelnono.imbase.ui.activity;

public interface ShowBigMediaActivity_GeneratedInjector {
  void injectShowBigMediaActivity(ShowBigMediaActivity showBigMediaActivity);
}
