package com.pelnono.device.activity;

import com.pelnono.device.adapter.DeviceGroupMenuAdapter;

import kc.a_2;

/**
 * Writes menuGroupAdapter directly, so that field must stay visible within the package.
 */
public final class DeviceStatusListActivityMembersInjector implements a_2<DeviceStatusListActivity> {
  public static void injectMenuGroupAdapter(DeviceStatusListActivity instance,
      DeviceGroupMenuAdapter menuGroupAdapter) {
    instance.menuGroupAdapter = menuGroupAdapter;
  }
}
