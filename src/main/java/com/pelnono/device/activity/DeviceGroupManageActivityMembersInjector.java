package com.pelnono.device.activity;

import com.pelnono.device.adapter.DeviceGroupManageAdapter;

import kc.a_2;

/**
 * Writes manageAdapter directly, so that field must stay visible within the package.
 */
public final class DeviceGroupManageActivityMembersInjector implements a_2<DeviceGroupManageActivity> {
  public static void injectManageAdapter(DeviceGroupManageActivity instance,
      DeviceGroupManageAdapter manageAdapter) {
    instance.manageAdapter = manageAdapter;
  }
}
