/*
 * Declares the call that sets a ShortNumbExtListActivity's injected members.
 */
package com.pelnono.imbase.internal_line.ui;

public interface ShortNumbExtListActivity_GeneratedInjector {
  void injectShortNumbExtListActivity(ShortNumbExtListActivity shortNumbExtListActivity);
}
