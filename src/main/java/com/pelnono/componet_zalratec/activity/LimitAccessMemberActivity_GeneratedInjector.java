/*
 * Entry point through which the component fills a LimitAccessMemberActivity's members.
 */
package com.pelnono.componet_zalratec.activity;

public interface LimitAccessMemberActivity_GeneratedInjector {
  void injectLimitAccessMemberActivity(LimitAccessMemberActivity limitAccessMemberActivity);
}
