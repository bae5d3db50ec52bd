/*
 * Declares the call that sets a ShortNumbListActivity's injected members.
 */
package com.pelnono.imbase.internal_line.ui;

public interface ShortNumbListActivity_GeneratedInjector {
  void injectShortNumbListActivity(ShortNumbListActivity shortNumbListActivity);
}
