package com.pelnono.monitor.activity;

import com.pelnono.device.model.YHMonitors;
import com.pelnono.monitor.adapter.MonitorMenuAdapter;

import inject.MembersInjector;

public final class MonitorRlvPageActivityMembersInjector implements MembersInjector<MonitorRlvPageActivity> {

    /**
     * Both setters assign fields directly, so monitorMenuAdapter and yhMonitors cannot be private.
     * No null check is made.
     */
    public static void injectMonitorMenuAdapter(MonitorRlvPageActivity instance,
                                                MonitorMenuAdapter monitorMenuAdapter) {
        instance.monitorMenuAdapter = monitorMenuAdapter;
    }

    public static void injectYhMonitors(MonitorRlvPageActivity instance, YHMonitors yhMonitors) {
        instance.yhMonitors = yhMonitors;
    }
}
