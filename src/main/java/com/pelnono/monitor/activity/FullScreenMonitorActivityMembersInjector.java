package com.pelnono.monitor.activity;

import com.pelnono.device.model.YHMonitors;
import com.pelnono.monitor.adapter.MonitorMenuAdapter;

import inject.MembersInjector;

public final class FullScreenMonitorActivityMembersInjector implements MembersInjector<FullScreenMonitorActivity> {

    /**
     * Each setter writes the field directly, so those fields cannot be private. Values are
     * assigned without any null check.
     */
    public static void injectMonitorMenuAdapter(FullScreenMonitorActivity instance,
                                                MonitorMenuAdapter monitorMenuAdapter) {
        instance.monitorMenuAdapter = monitorMenuAdapter;
    }

    public static void injectYhMonitors(FullScreenMonitorActivity instance, YHMonitors yhMonitors) {
        instance.yhMonitors = yhMonitors;
    }
}
