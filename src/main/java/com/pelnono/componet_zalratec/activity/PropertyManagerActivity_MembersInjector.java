/*
 * Fills two fields of a PropertyManagerActivity: menuAdapter with a PropertyMangeAdapter and
 * iDeviceMainHome with a BelongPicker, each from its own Provider. injectMembers fetches from both
 * in a fixed order and routes each value through a static setter that assigns the field directly.
 */
package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.PropertyMangeAdapter;

import app.belong.BelongPicker;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class PropertyManagerActivity_MembersInjector implements MembersInjector<PropertyManagerActivity> {
    private final Provider<PropertyMangeAdapter> menuAdapterProvider;
    /**
     * Supplies the BelongPicker that ends up in the activity field iDeviceMainHome.
     */
    private final Provider<BelongPicker> deviceMainHomeProvider;

    public PropertyManagerActivity_MembersInjector(Provider<PropertyMangeAdapter> menuAdapterProvider, Provider<BelongPicker> deviceMainHomeProvider) {
        this.menuAdapterProvider = menuAdapterProvider;
        this.deviceMainHomeProvider = deviceMainHomeProvider;
    }

    public static MembersInjector<PropertyManagerActivity> create(Provider<PropertyMangeAdapter> menuAdapterProvider, Provider<BelongPicker> deviceMainHomeProvider) {
        return new PropertyManagerActivity_MembersInjector(menuAdapterProvider, deviceMainHomeProvider);
    }

    @Override
    public void injectMembers(PropertyManagerActivity instance) {
        // The menu adapter is set first. If the BelongPicker provider then throws, the activity
        // keeps the adapter but not iDeviceMainHome.
        injectMenuAdapter(instance, menuAdapterProvider.get());
        injectDeviceMainHome(instance, deviceMainHomeProvider.get());
    }


    /**
     * Assigned without a null check. The field must stay non-private in this package.
     */
    public static void injectMenuAdapter(PropertyManagerActivity instance,
                                         PropertyMangeAdapter menuAdapter) {
        instance.menuAdapter = menuAdapter;
    }

    /**
     * The parameter is named deviceMainHome, but the field it writes is iDeviceMainHome. Renaming
     * that field breaks this line. The value is stored as given, null included.
     */
    public static void injectDeviceMainHome(PropertyManagerActivity instance,
                                            BelongPicker deviceMainHome) {
        instance.iDeviceMainHome = deviceMainHome;
    }


}
