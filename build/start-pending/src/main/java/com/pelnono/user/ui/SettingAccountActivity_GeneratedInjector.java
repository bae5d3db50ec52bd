package com.pelnono.user.ui;

public interface SettingAccountActivity_GeneratedInjector {
  /**
   * Assigns this activity's injectable fields from the component's bindings.
   */
  void injectSettingAccountActivity(SettingAccountActivity settingAccountActivity);
}
