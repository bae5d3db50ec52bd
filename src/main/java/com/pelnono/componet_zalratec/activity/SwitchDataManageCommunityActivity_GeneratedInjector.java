/*
 * One method through which a component fills this activity's injected members.
 */
package com.pelnono.componet_zalratec.activity;

public interface SwitchDataManageCommunityActivity_GeneratedInjector {
  void injectSwitchDataManageCommunityActivity(SwitchDataManageCommunityActivity switchDataManageCommunityActivity);
}
