package com.pelnono.user.ui;

/**
 * Implemented by the component that Hilt_SettingAccountActivity casts its generated component to when it injects
 * itself.
 */
public interface SettingAccountActivity_GeneratedInjector {
  void injectSettingAccountActivity(SettingAccountActivity settingAccountActivity);
}
