/*
 * Holds two static overloads that store a PermissionCellAdapter in the permissionAdapter field of
 * one of two activity types. Java picks the overload from the argument's static type, and the
 * private constructor stops the class from being instantiated.
 */
package com.pelnono.work.auth.activity.base;

import com.pelnono.work.auth.activity.PropertyAddOrSetMemberAuthActivity;
import com.pelnono.work.auth.adapter.PermissionCellAdapter;

/**
 * Sets the injected members; the Hilt component calls these for each new instance.
 */
public final class PermissionCellAdapterInjector {
  private PermissionCellAdapterInjector() {
  }

  public static void injectPermissionAdapter(PropertyAddOrSetMemberAuthActivity instance, PermissionCellAdapter permissionAdapter) {
    instance.permissionAdapter = permissionAdapter;
  }

  public static void injectPermissionAdapter(BasePermissionCellActivity instance, PermissionCellAdapter permissionAdapter) {
    instance.permissionAdapter = permissionAdapter;
  }
}
