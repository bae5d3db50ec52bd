package com.pelnono.monitor.activity;

import com.pelnono.device.model.YHMonitors;
import com.pelnono.monitor.adapter.MonitorMenuAdapter;

import inject.MembersInjector;

public final class FullScreenPlayBackActivityMembersInjector implements MembersInjector<FullScreenPlayBackActivity> {

    /**
     * Setters assign the adapter and monitors fields directly. Both fields must stay non-private,
     * and null passes through unchecked.
     */
    public static void injectMonitorMenuAdapter(FullScreenPlayBackActivity instance,
                                                MonitorMenuAdapter monitorMenuAdapter) {
        instance.monitorMenuAdapter = monitorMenuAdapter;
    }

    public static void injectYhMonitors(FullScreenPlayBackActivity instance,
                                        YHMonitors yhMonitors) {
        instance.yhMonitors = yhMonitors;
    }
}
