/*
 * Declares the call that sets a ChooseOutgoingIdentityActivity's injected members.
 */
package com.pelnono.imbase.internal_line.ui;

public interface ChooseOutgoingIdentityActivity_GeneratedInjector {
  void injectChooseOutgoingIdentityActivity(ChooseOutgoingIdentityActivity chooseOutgoingIdentityActivity);
}
