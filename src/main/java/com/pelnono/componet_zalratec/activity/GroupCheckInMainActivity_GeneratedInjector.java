/*
 * Entry point through which the component fills a GroupCheckInMainActivity's members.
 */
package com.pelnono.componet_zalratec.activity;

public interface GroupCheckInMainActivity_GeneratedInjector {
  void injectGroupCheckInMainActivity(GroupCheckInMainActivity groupCheckInMainActivity);
}
