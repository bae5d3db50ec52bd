/*
 * Supplies the manage adapter of a DeviceGroupManageActivity. injectMembers takes one adapter from
 * the provider kept since construction and stores it through a static setter, which can also be
 * called on its own with a ready adapter.
 */
package com.pelnono.device.activity;

import com.pelnono.device.adapter.DeviceGroupManageAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceGroupManageActivityMembersInjector implements MembersInjector<DeviceGroupManageActivity> {
  private final Provider<DeviceGroupManageAdapter> manageAdapterProvider;

  public DeviceGroupManageActivityMembersInjector(Provider<DeviceGroupManageAdapter> manageAdapterProvider) {
    this.manageAdapterProvider = manageAdapterProvider;
  }

  public static MembersInjector<DeviceGroupManageActivity> create(Provider<DeviceGroupManageAdapter> manageAdapterProvider) {
    return new DeviceGroupManageActivityMembersInjector(manageAdapterProvider);
  }

  @Override
  public void injectMembers(DeviceGroupManageActivity instance) {
    // The provider is asked when injection runs, not when this injector is created.
    injectManageAdapter(instance, manageAdapterProvider.get());
  }

  public static void injectManageAdapter(DeviceGroupManageActivity instance,
      DeviceGroupManageAdapter manageAdapter) {
    instance.manageAdapter = manageAdapter;
  }
}
