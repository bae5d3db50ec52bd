/*
 * Fills three fields of a DeviceMainFragment: a scene group adapter, a group menu adapter and a
 * YHMonitors value. Providers are stored at construction. injectMembers asks each provider once,
 * in that order, and stores the result through its static setter. Each setter writes one field and
 * can be called alone to supply a value by hand.
 */
package com.pelnono.device.activity;

import com.pelnono.device.adapter.DeviceGroupMenuAdapter;
import com.pelnono.device.adapter.SceneGroupAdapter;
import com.pelnono.device.model.YHMonitors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceMainFragmentMembersInjector implements MembersInjector<DeviceMainFragment> {
  private final Provider<SceneGroupAdapter> sceneGroupAdapterProvider;
  private final Provider<DeviceGroupMenuAdapter> deviceGroupMenuAdapterProvider;
  /**
   * Provider for the YHMonitors field, the only one here that does not supply an adapter.
   */
  private final Provider<YHMonitors> monitorsProvider;

  public DeviceMainFragmentMembersInjector(Provider<SceneGroupAdapter> sceneGroupAdapterProvider, Provider<DeviceGroupMenuAdapter> deviceGroupMenuAdapterProvider, Provider<YHMonitors> monitorsProvider) {
    this.sceneGroupAdapterProvider = sceneGroupAdapterProvider;
    this.deviceGroupMenuAdapterProvider = deviceGroupMenuAdapterProvider;
    this.monitorsProvider = monitorsProvider;
  }

  public static MembersInjector<DeviceMainFragment> create(Provider<SceneGroupAdapter> sceneGroupAdapterProvider, Provider<DeviceGroupMenuAdapter> deviceGroupMenuAdapterProvider, Provider<YHMonitors> monitorsProvider) {
    return new DeviceMainFragmentMembersInjector(sceneGroupAdapterProvider, deviceGroupMenuAdapterProvider, monitorsProvider);
  }

  @Override
  public void injectMembers(DeviceMainFragment instance) {
    injectSceneGroupAdapter(instance, sceneGroupAdapterProvider.get());
    injectDeviceGroupMenuAdapter(instance, deviceGroupMenuAdapterProvider.get());
    // Set last, after both adapters. Each get happens right as its field is assigned, so a failing
    // provider leaves the later fields unset.
    injectMonitors(instance, monitorsProvider.get());
  }

  public static void injectSceneGroupAdapter(DeviceMainFragment instance,
      SceneGroupAdapter sceneGroupAdapter) {
    instance.sceneGroupAdapter = sceneGroupAdapter;
  }

  public static void injectDeviceGroupMenuAdapter(DeviceMainFragment instance,
      DeviceGroupMenuAdapter deviceGroupMenuAdapter) {
    instance.deviceGroupMenuAdapter = deviceGroupMenuAdapter;
  }

  public static void injectMonitors(DeviceMainFragment instance, YHMonitors monitors) {
    // Direct write with no null check.
    instance.monitors = monitors;
  }
}
