package com.pelnono.device.activity;

import com.pelnono.device.adapter.DeviceModelAdapter;
import com.pelnono.device.adapter.DeviceTypeAdapter;
import com.pelnono.device.adapter.SearchDeviceTypeAdapter;

import kc.a_2;

/**
 * Each method sets one adapter field on AddDeviceMainActivity directly. Those fields must stay
 * visible within the package, and renaming a field means renaming its setter here.
 */
public final class AddDeviceMainActivityMembersInjector implements a_2<AddDeviceMainActivity> {
  public static void injectDeviceModelAdapter(AddDeviceMainActivity instance,
      DeviceModelAdapter deviceModelAdapter) {
    instance.deviceModelAdapter = deviceModelAdapter;
  }

  public static void injectDeviceTypeAdapter(AddDeviceMainActivity instance,
      DeviceTypeAdapter deviceTypeAdapter) {
    instance.deviceTypeAdapter = deviceTypeAdapter;
  }

  public static void injectSearchDeviceTypeAdapter(AddDeviceMainActivity instance,
      SearchDeviceTypeAdapter searchDeviceTypeAdapter) {
    instance.searchDeviceTypeAdapter = searchDeviceTypeAdapter;
  }
}
