/*
 * Hilt's component implements this to fill a UserSessionListActivity's injected members.
 */
package com.pelnono.imbase.ui.activity.messagegroup;

public interface UserSessionListActivity_GeneratedInjector {
  void injectUserSessionListActivity(UserSessionListActivity userSessionListActivity);
}
