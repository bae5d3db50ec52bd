/*
 * Fills three adapter fields of an AddDeviceMainActivity from Dagger providers. The providers are
 * held from construction. injectMembers pulls one value from each provider in a fixed order and
 * hands it to a static setter that writes the field directly. The static setters can also set a
 * single field by hand with a value the caller already has, with no provider involved.
 */
package com.pelnono.device.activity;

import com.pelnono.device.adapter.DeviceModelAdapter;
import com.pelnono.device.adapter.DeviceTypeAdapter;
import com.pelnono.device.adapter.SearchDeviceTypeAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddDeviceMainActivityMembersInjector implements MembersInjector<AddDeviceMainActivity> {
  private final Provider<DeviceModelAdapter> deviceModelAdapterProvider;
  private final Provider<DeviceTypeAdapter> deviceTypeAdapterProvider;
  private final Provider<SearchDeviceTypeAdapter> searchDeviceTypeAdapterProvider;

  public AddDeviceMainActivityMembersInjector(Provider<DeviceModelAdapter> deviceModelAdapterProvider, Provider<DeviceTypeAdapter> deviceTypeAdapterProvider, Provider<SearchDeviceTypeAdapter> searchDeviceTypeAdapterProvider) {
    this.deviceModelAdapterProvider = deviceModelAdapterProvider;
    this.deviceTypeAdapterProvider = deviceTypeAdapterProvider;
    this.searchDeviceTypeAdapterProvider = searchDeviceTypeAdapterProvider;
  }

  public static MembersInjector<AddDeviceMainActivity> create(Provider<DeviceModelAdapter> deviceModelAdapterProvider, Provider<DeviceTypeAdapter> deviceTypeAdapterProvider, Provider<SearchDeviceTypeAdapter> searchDeviceTypeAdapterProvider) {
    return new AddDeviceMainActivityMembersInjector(deviceModelAdapterProvider, deviceTypeAdapterProvider, searchDeviceTypeAdapterProvider);
  }

  @Override
  public void injectMembers(AddDeviceMainActivity instance) {
    // Each call asks every provider once, at injection time rather than when the injector is
    // built. A provider that yields a new object per get therefore gives each activity its own
    // adapter. The model adapter is set before the type and search adapters.
    injectDeviceModelAdapter(instance, deviceModelAdapterProvider.get());
    injectDeviceTypeAdapter(instance, deviceTypeAdapterProvider.get());
    injectSearchDeviceTypeAdapter(instance, searchDeviceTypeAdapterProvider.get());
  }

  public static void injectDeviceModelAdapter(AddDeviceMainActivity instance,
      DeviceModelAdapter deviceModelAdapter) {
    // Writes the activity's field directly, with no null check, so a null argument is stored as
    // is.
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
