/*
 * Hilt's component implements this to fill a ChatActivity's injected members.
 */
package com.pelnono.imbase.ui.activity;

public interface ChatActivity_GeneratedInjector {
  void injectChatActivity(ChatActivity chatActivity);
}
