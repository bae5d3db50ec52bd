/*
 * Hilt's component implements this to fill a ChatSettingNewActivity's injected members.
 */
package com.pelnono.imbase.ui.activity;

public interface ChatSettingNewActivity_GeneratedInjector {
  void injectChatSettingNewActivity(ChatSettingNewActivity chatSettingNewActivity);
}
