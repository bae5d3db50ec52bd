/*
 * Populates a PlayBackNewActivity's monitorMenuAdapter, adapter and yhMonitors fields from three
 * Providers. injectMembers fetches the menu adapter, then the playback list adapter, then
 * YHMonitors, and writes each through its own static setter. The playback list adapter goes into
 * the field named adapter, so the field name alone does not show its type.
 */
package com.pelnono.monitor.activity;

import com.pelnono.device.model.YHMonitors;
import com.pelnono.monitor.adapter.MonitorMenuAdapter;
import com.pelnono.monitor.adapter.PlayBackListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayBackNewActivityMembersInjector implements MembersInjector<PlayBackNewActivity> {
    private final Provider<MonitorMenuAdapter> monitorMenuAdapterProvider;
    /**
     * Supplies the PlayBackListAdapter that ends up in the activity's adapter field.
     */
    private final Provider<PlayBackListAdapter> adapterProvider;
    private final Provider<YHMonitors> yhMonitorsProvider;

    public PlayBackNewActivityMembersInjector(Provider<MonitorMenuAdapter> monitorMenuAdapterProvider, Provider<PlayBackListAdapter> adapterProvider, Provider<YHMonitors> yhMonitorsProvider) {
        this.monitorMenuAdapterProvider = monitorMenuAdapterProvider;
        this.adapterProvider = adapterProvider;
        this.yhMonitorsProvider = yhMonitorsProvider;
    }

    public static MembersInjector<PlayBackNewActivity> create(Provider<MonitorMenuAdapter> monitorMenuAdapterProvider, Provider<PlayBackListAdapter> adapterProvider, Provider<YHMonitors> yhMonitorsProvider) {
        return new PlayBackNewActivityMembersInjector(monitorMenuAdapterProvider, adapterProvider, yhMonitorsProvider);
    }

    @Override
    public void injectMembers(PlayBackNewActivity instance) {
        // Fixed order: menu adapter, list adapter, monitors. If a provider throws partway, the
        // fields after it remain unset.
        injectMonitorMenuAdapter(instance, monitorMenuAdapterProvider.get());
        injectAdapter(instance, adapterProvider.get());
        injectYhMonitors(instance, yhMonitorsProvider.get());
    }


    public static void injectMonitorMenuAdapter(PlayBackNewActivity instance,
                                                MonitorMenuAdapter monitorMenuAdapter) {
        instance.monitorMenuAdapter = monitorMenuAdapter;
    }

    /**
     * Writes the list adapter into the plain adapter field, with no null check.
     */
    public static void injectAdapter(PlayBackNewActivity instance, PlayBackListAdapter adapter) {
        instance.adapter = adapter;
    }

    /**
     * Direct assignment that can also be called outside injectMembers to swap the monitors value.
     */
    public static void injectYhMonitors(PlayBackNewActivity instance, YHMonitors yhMonitors) {
        instance.yhMonitors = yhMonitors;
    }
}
