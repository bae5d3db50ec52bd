package com.pelnono.monitor.activity;

import com.pelnono.monitor.adapter.ChooseLoginMonitorAdapter;

import inject.MembersInjector;

public final class ChooseLoginMonitorActivityMembersInjector implements MembersInjector<ChooseLoginMonitorActivity> {

    /**
     * Assigns adapter directly, so the field must stay non-private. No null check.
     */
    public static void injectAdapter(ChooseLoginMonitorActivity instance,
                                     ChooseLoginMonitorAdapter adapter) {
        instance.adapter = adapter;
    }
}
