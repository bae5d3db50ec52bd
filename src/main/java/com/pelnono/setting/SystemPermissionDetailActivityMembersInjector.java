package com.pelnono.setting;

import com.pelnono.adapter.SystemPermissionDetailAdapter;

import inject.MembersInjector;

public final class SystemPermissionDetailActivityMembersInjector implements MembersInjector<SystemPermissionDetailActivity> {

  public static void injectAdapter(SystemPermissionDetailActivity instance,
      SystemPermissionDetailAdapter adapter) {
    // Direct field write, so adapter in SystemPermissionDetailActivity must not be private.
    instance.adapter = adapter;
  }
}
