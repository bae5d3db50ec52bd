/*
 * Declares the call a component uses to inject a PropertyAddOrSetMemberAuthActivity's fields.
 */
package com.pelnono.work.auth.activity;

public interface PropertyAddOrSetMemberAuthActivityComponent {
  void injectPropertyAddOrSetMemberAuthActivity(
      PropertyAddOrSetMemberAuthActivity propertyAddOrSetMemberAuthActivity);
}
