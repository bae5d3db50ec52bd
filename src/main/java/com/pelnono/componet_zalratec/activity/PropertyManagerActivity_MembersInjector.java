package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.PropertyMangeAdapter;

import devicehome.IDeviceMainHome;
import kc.a_2;

public final class PropertyManagerActivity_MembersInjector implements a_2<PropertyManagerActivity> {

    /**
     * Writes menuAdapter directly, so the field must stay non-private.
     */
    public static void injectMenuAdapter(PropertyManagerActivity instance,
                                         PropertyMangeAdapter menuAdapter) {
        instance.menuAdapter = menuAdapter;
    }

    /**
     * The target field is iDeviceMainHome, not deviceMainHome. Renaming that field breaks this
     * assignment.
     */
    public static void injectDeviceMainHome(PropertyManagerActivity instance,
                                            IDeviceMainHome deviceMainHome) {
        instance.iDeviceMainHome = deviceMainHome;
    }


}
