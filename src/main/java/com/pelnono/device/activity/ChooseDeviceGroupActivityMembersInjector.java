package com.pelnono.device.activity;

import com.pelnono.device.adapter.ChooseDeviceGroupAdapter;

import kc.a_2;

/**
 * Assigns the adapter directly, so groupAdapter must stay non-private.
 */
public final class ChooseDeviceGroupActivityMembersInjector implements a_2<ChooseDeviceGroupActivity> {
  public static void injectGroupAdapter(ChooseDeviceGroupActivity instance,
      ChooseDeviceGroupAdapter groupAdapter) {
    instance.groupAdapter = groupAdapter;
  }
}
