/*
 * Hilt_InternalLineListActivity.inject() casts the activity component to this to fill
 * InternalLineListActivity's members.
 */
package com.pelnono.imbase.internal_line.ui;

public interface InternalLineListActivity_GeneratedInjector {
  void injectInternalLineListActivity(InternalLineListActivity internalLineListActivity);
}
