/*
 * Declares the call that sets a ChooseInternalLineActivity's injected members.
 */
package com.pelnono.imbase.internal_line.ui;

public interface ChooseInternalLineActivity_GeneratedInjector {
  void injectChooseInternalLineActivity(ChooseInternalLineActivity chooseInternalLineActivity);
}
