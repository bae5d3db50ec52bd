package com.pelnono.work.auth.activity;

import com.pelnono.work.auth.adapter.PermissionManageAdapter;

import kc.a_2;

public final class PropertyPermissionManageActivityMembersInjector implements a_2<PropertyPermissionManageActivity> {
  /**
   * Writes the field directly, so permissionManageAdapter must not be private. A repeated call
   * overwrites it.
   */
  public static void injectPermissionManageAdapter(PropertyPermissionManageActivity instance,
      PermissionManageAdapter permissionManageAdapter) {
    instance.permissionManageAdapter = permissionManageAdapter;
  }
}
