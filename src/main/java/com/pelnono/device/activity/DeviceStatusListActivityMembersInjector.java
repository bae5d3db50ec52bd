/*
 * Supplies the menu group adapter, a DeviceGroupMenuAdapter, of a DeviceStatusListActivity.
 * injectMembers takes one value from the provider stored at construction and writes it through a
 * static setter that also works alone.
 */
package com.pelnono.device.activity;

import com.pelnono.device.adapter.DeviceGroupMenuAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceStatusListActivityMembersInjector implements MembersInjector<DeviceStatusListActivity> {
  private final Provider<DeviceGroupMenuAdapter> menuGroupAdapterProvider;

  public DeviceStatusListActivityMembersInjector(Provider<DeviceGroupMenuAdapter> menuGroupAdapterProvider) {
    this.menuGroupAdapterProvider = menuGroupAdapterProvider;
  }

  public static MembersInjector<DeviceStatusListActivity> create(Provider<DeviceGroupMenuAdapter> menuGroupAdapterProvider) {
    return new DeviceStatusListActivityMembersInjector(menuGroupAdapterProvider);
  }

  @Override
  public void injectMembers(DeviceStatusListActivity instance) {
    injectMenuGroupAdapter(instance, menuGroupAdapterProvider.get());
  }

  public static void injectMenuGroupAdapter(DeviceStatusListActivity instance,
      DeviceGroupMenuAdapter menuGroupAdapter) {
    // Plain field write with no null check, so whatever is passed is stored as is.
    instance.menuGroupAdapter = menuGroupAdapter;
  }
}
