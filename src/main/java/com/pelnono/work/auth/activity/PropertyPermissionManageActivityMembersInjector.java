package com.pelnono.work.auth.activity;

import com.pelnono.work.auth.adapter.PermissionManageAdapter;

import dagger.MembersInjector;

public final class PropertyPermissionManageActivityMembersInjector implements MembersInjector<PropertyPermissionManageActivity> {
  /**
   * Writes the field directly, so permissionManageAdapter must not be private. A repeated call
   * overwrites it.
   */
  public static void injectPermissionManageAdapter(PropertyPermissionManageActivity instance,
      PermissionManageAdapter permissionManageAdapter) {
    instance.permissionManageAdapter = permissionManageAdapter;
  }
}
