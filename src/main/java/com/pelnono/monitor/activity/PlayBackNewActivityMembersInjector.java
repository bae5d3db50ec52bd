package com.pelnono.monitor.activity;

import com.pelnono.device.model.YHMonitors;
import com.pelnono.monitor.adapter.MonitorMenuAdapter;
import com.pelnono.monitor.adapter.PlayBackListAdapter;

import inject.MembersInjector;

public final class PlayBackNewActivityMembersInjector implements MembersInjector<PlayBackNewActivity> {

    /**
     * Three direct field writes: monitorMenuAdapter, adapter and yhMonitors. Each field must be
     * visible in this package, and nulls are stored as given.
     */
    public static void injectMonitorMenuAdapter(PlayBackNewActivity instance,
                                                MonitorMenuAdapter monitorMenuAdapter) {
        instance.monitorMenuAdapter = monitorMenuAdapter;
    }

    public static void injectAdapter(PlayBackNewActivity instance, PlayBackListAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void injectYhMonitors(PlayBackNewActivity instance, YHMonitors yhMonitors) {
        instance.yhMonitors = yhMonitors;
    }
}
