/*
 * Sets a DeviceModelListActivity's deviceTypeAdapter field. injectMembers takes a
 * DeviceTypeAdapter from the Provider and passes it to the static setter, which assigns it
 * directly.
 */
package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.DeviceTypeAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceModelListActivity_MembersInjector implements MembersInjector<DeviceModelListActivity> {
    private final Provider<DeviceTypeAdapter> deviceTypeAdapterProvider;

    public DeviceModelListActivity_MembersInjector(Provider<DeviceTypeAdapter> deviceTypeAdapterProvider) {
        this.deviceTypeAdapterProvider = deviceTypeAdapterProvider;
    }

    public static MembersInjector<DeviceModelListActivity> create(Provider<DeviceTypeAdapter> deviceTypeAdapterProvider) {
        return new DeviceModelListActivity_MembersInjector(deviceTypeAdapterProvider);
    }

    @Override
    public void injectMembers(DeviceModelListActivity instance) {
        // A fresh get() happens each call, so a second injection overwrites the first adapter.
        injectDeviceTypeAdapter(instance, deviceTypeAdapterProvider.get());
    }


    /**
     * No null check is done. The field must not be private, or this assignment fails to compile.
     */
    public static void injectDeviceTypeAdapter(DeviceModelListActivity instance,
                                               DeviceTypeAdapter deviceTypeAdapter) {
        instance.deviceTypeAdapter = deviceTypeAdapter;
    }


}
