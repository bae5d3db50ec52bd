/*
 * Entry point through which the component fills a SwitchCommunityActivity's members.
 */
package com.pelnono.componet_zalratec.activity;

public interface SwitchCommunityActivity_GeneratedInjector {
  void injectSwitchCommunityActivity(SwitchCommunityActivity switchCommunityActivity);
}
