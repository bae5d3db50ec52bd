package com.pelnono.monitor.activity;

import com.pelnono.device.model.YHMonitors;
import com.pelnono.monitor.adapter.MonitorMenuAdapter;
import com.pelnono.monitor.adapter.PlayBackListAdapter;

import inject.MembersInjector;

public final class HistoryTrackingNewUiActivityMembersInjector implements MembersInjector<HistoryTrackingNewUiActivity> {

    /**
     * Three setters write monitorMenuAdapter, playbackListAdapter and yhMonitors directly.
     * Renaming or privatising any of those fields breaks these assignments, and nulls pass through
     * unchecked.
     */
    public static void injectMonitorMenuAdapter(HistoryTrackingNewUiActivity instance,
                                                MonitorMenuAdapter monitorMenuAdapter) {
        instance.monitorMenuAdapter = monitorMenuAdapter;
    }

    public static void injectPlaybackListAdapter(HistoryTrackingNewUiActivity instance,
                                                 PlayBackListAdapter playbackListAdapter) {
        instance.playbackListAdapter = playbackListAdapter;
    }

    public static void injectYhMonitors(HistoryTrackingNewUiActivity instance,
                                        YHMonitors yhMonitors) {
        instance.yhMonitors = yhMonitors;
    }
}
