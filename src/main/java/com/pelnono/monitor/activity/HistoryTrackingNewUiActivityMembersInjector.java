/*
 * Fills three fields of a HistoryTrackingNewUiActivity: a menu adapter, a playback list adapter
 * and a YHMonitors value, each from its own Provider. injectMembers calls get on each provider in
 * a fixed order and passes each result to a static setter. The setters write package-visible
 * fields directly, so they can also be called on their own.
 */
package com.pelnono.monitor.activity;

import com.pelnono.device.model.YHMonitors;
import com.pelnono.monitor.adapter.MonitorMenuAdapter;
import com.pelnono.monitor.adapter.PlayBackListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryTrackingNewUiActivityMembersInjector implements MembersInjector<HistoryTrackingNewUiActivity> {
    private final Provider<MonitorMenuAdapter> monitorMenuAdapterProvider;
    /**
     * Holds the provider for the playback list adapter; it is kept apart from the menu adapter
     * provider because the two adapter types differ.
     */
    private final Provider<PlayBackListAdapter> playbackListAdapterProvider;
    private final Provider<YHMonitors> yhMonitorsProvider;

    public HistoryTrackingNewUiActivityMembersInjector(Provider<MonitorMenuAdapter> monitorMenuAdapterProvider, Provider<PlayBackListAdapter> playbackListAdapterProvider, Provider<YHMonitors> yhMonitorsProvider) {
        this.monitorMenuAdapterProvider = monitorMenuAdapterProvider;
        this.playbackListAdapterProvider = playbackListAdapterProvider;
        this.yhMonitorsProvider = yhMonitorsProvider;
    }

    public static MembersInjector<HistoryTrackingNewUiActivity> create(Provider<MonitorMenuAdapter> monitorMenuAdapterProvider, Provider<PlayBackListAdapter> playbackListAdapterProvider, Provider<YHMonitors> yhMonitorsProvider) {
        return new HistoryTrackingNewUiActivityMembersInjector(monitorMenuAdapterProvider, playbackListAdapterProvider, yhMonitorsProvider);
    }

    @Override
    public void injectMembers(HistoryTrackingNewUiActivity instance) {
        // The three fields are written in declaration order. If any get throws, the fields after
        // it keep their previous values.
        injectMonitorMenuAdapter(instance, monitorMenuAdapterProvider.get());
        injectPlaybackListAdapter(instance, playbackListAdapterProvider.get());
        injectYhMonitors(instance, yhMonitorsProvider.get());
    }


    public static void injectMonitorMenuAdapter(HistoryTrackingNewUiActivity instance,
                                                MonitorMenuAdapter monitorMenuAdapter) {
        instance.monitorMenuAdapter = monitorMenuAdapter;
    }

    /**
     * Assigns the playback list adapter with no check, so null passes straight through.
     */
    public static void injectPlaybackListAdapter(HistoryTrackingNewUiActivity instance,
                                                 PlayBackListAdapter playbackListAdapter) {
        instance.playbackListAdapter = playbackListAdapter;
    }

    /**
     * Same direct write as the other setters; callers can use it to replace yhMonitors after
     * injection.
     */
    public static void injectYhMonitors(HistoryTrackingNewUiActivity instance,
                                        YHMonitors yhMonitors) {
        instance.yhMonitors = yhMonitors;
    }
}
