package com.pelnono.setting;

import com.pelnono.user.adapter.SystemPermissionManageAdapter;

import inject.MembersInjector;

public final class SystemPermissionManageActivityMembersInjector implements MembersInjector<SystemPermissionManageActivity> {

  public static void injectAdapter(SystemPermissionManageActivity instance,
      SystemPermissionManageAdapter adapter) {
    // Direct field write, so adapter in SystemPermissionManageActivity must not be private.
    instance.adapter = adapter;
  }
}
