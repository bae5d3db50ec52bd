/*
 * Declares the call that sets a DialShortNumbActivity's injected members.
 */
package com.pelnono.imbase.internal_line.ui;

public interface DialShortNumbActivity_GeneratedInjector {
  void injectDialShortNumbActivity(DialShortNumbActivity dialShortNumbActivity);
}
