/*
 * Declares the call that sets a DialShortNumbRemindActivity's injected members.
 */
package com.pelnono.imbase.internal_line.ui;

public interface DialShortNumbRemindActivity_GeneratedInjector {
  void injectDialShortNumbRemindActivity(DialShortNumbRemindActivity dialShortNumbRemindActivity);
}
