/*
 * Declares the call a component uses to inject a MemberRoleActivity's fields.
 */
package com.pelnono.work.auth.activity;

public interface MemberRoleActivityComponent {
  void injectMemberRoleActivity(MemberRoleActivity memberRoleActivity);
}
