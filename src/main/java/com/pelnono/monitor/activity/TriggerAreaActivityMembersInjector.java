package com.pelnono.monitor.activity;

import com.pelnono.device.model.YHMonitors;

import inject.MembersInjector;

public final class TriggerAreaActivityMembersInjector implements MembersInjector<TriggerAreaActivity> {

    /**
     * Writes yhMonitors directly, so that field cannot be private.
     */
    public static void injectYhMonitors(TriggerAreaActivity instance, YHMonitors yhMonitors) {
        instance.yhMonitors = yhMonitors;
    }
}
