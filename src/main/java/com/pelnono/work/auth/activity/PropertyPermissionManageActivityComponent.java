/*
 * Declares the call a component uses to inject a PropertyPermissionManageActivity's fields.
 */
package com.pelnono.work.auth.activity;

public interface PropertyPermissionManageActivityComponent {
  void injectPropertyPermissionManageActivity(
      PropertyPermissionManageActivity propertyPermissionManageActivity);
}
