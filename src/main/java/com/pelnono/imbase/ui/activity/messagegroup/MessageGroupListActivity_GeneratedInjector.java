/*
 * Hilt's component implements this to fill a MessageGroupListActivity's injected members.
 */
package com.pelnono.imbase.ui.activity.messagegroup;

public interface MessageGroupListActivity_GeneratedInjector {
  void injectMessageGroupListActivity(MessageGroupListActivity messageGroupListActivity);
}
