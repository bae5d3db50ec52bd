package com.pelnono.device.activity;

import com.pelnono.device.adapter.SelectWiFiAdapter;

import kc.a_2;

/**
 * Assigns the adapter directly, so selectWiFiAdapter must stay non-private.
 */
public final class SelectWiFiActivityMembersInjector implements a_2<SelectWiFiActivity> {
  public static void injectSelectWiFiAdapter(SelectWiFiActivity instance,
      SelectWiFiAdapter selectWiFiAdapter) {
    instance.selectWiFiAdapter = selectWiFiAdapter;
  }
}
