package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.ZalraTecListAdapter;

/**
 * Sets the injected members; the Hilt component calls these for each new instance.
 */
public final class DeviceListActivityMembersInjector {
  private DeviceListActivityMembersInjector() {
  }

  public static void injectDeviceListAdapter(DeviceListActivity instance, ZalraTecListAdapter deviceListAdapter) {
    instance.deviceListAdapter = deviceListAdapter;
  }
}
