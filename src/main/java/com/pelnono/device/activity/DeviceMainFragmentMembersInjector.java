package com.pelnono.device.activity;

import com.pelnono.device.adapter.DeviceGroupMenuAdapter;
import com.pelnono.device.adapter.SceneGroupAdapter;
import com.pelnono.device.model.YHMonitors;

import kc.a_2;

/**
 * Static setters that write injected dependencies straight into DeviceMainFragment fields, so
 * those fields cannot be private.
 */
public final class DeviceMainFragmentMembersInjector implements a_2<DeviceMainFragment> {
  public static void injectSceneGroupAdapter(DeviceMainFragment instance,
      SceneGroupAdapter sceneGroupAdapter) {
    instance.sceneGroupAdapter = sceneGroupAdapter;
  }

  public static void injectDeviceGroupMenuAdapter(DeviceMainFragment instance,
      DeviceGroupMenuAdapter deviceGroupMenuAdapter) {
    instance.deviceGroupMenuAdapter = deviceGroupMenuAdapter;
  }

  public static void injectMonitors(DeviceMainFragment instance, YHMonitors monitors) {
    instance.monitors = monitors;
  }
}
