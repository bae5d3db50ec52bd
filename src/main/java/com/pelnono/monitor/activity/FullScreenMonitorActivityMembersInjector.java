/*
 * Sets two fields on a FullScreenMonitorActivity, the menu adapter and the YHMonitors value, each
 * taken from its own Provider. injectMembers fetches both values and routes each through a static
 * setter. Callers that already hold the values can use the same setters directly and skip the
 * providers.
 */
package com.pelnono.monitor.activity;

import com.pelnono.device.model.YHMonitors;
import com.pelnono.monitor.adapter.MonitorMenuAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FullScreenMonitorActivityMembersInjector implements MembersInjector<FullScreenMonitorActivity> {
    /**
     * Asked once per injectMembers call; the instance it returns becomes the activity's
     * monitorMenuAdapter.
     */
    private final Provider<MonitorMenuAdapter> monitorMenuAdapterProvider;
    private final Provider<YHMonitors> yhMonitorsProvider;

    public FullScreenMonitorActivityMembersInjector(Provider<MonitorMenuAdapter> monitorMenuAdapterProvider, Provider<YHMonitors> yhMonitorsProvider) {
        this.monitorMenuAdapterProvider = monitorMenuAdapterProvider;
        this.yhMonitorsProvider = yhMonitorsProvider;
    }

    public static MembersInjector<FullScreenMonitorActivity> create(Provider<MonitorMenuAdapter> monitorMenuAdapterProvider, Provider<YHMonitors> yhMonitorsProvider) {
        return new FullScreenMonitorActivityMembersInjector(monitorMenuAdapterProvider, yhMonitorsProvider);
    }

    @Override
    public void injectMembers(FullScreenMonitorActivity instance) {
        // The adapter is written before yhMonitors. Neither setter reads the other field, so
        // swapping the two lines only changes which provider's get runs first.
        injectMonitorMenuAdapter(instance, monitorMenuAdapterProvider.get());
        injectYhMonitors(instance, yhMonitorsProvider.get());
    }


    public static void injectMonitorMenuAdapter(FullScreenMonitorActivity instance,
                                                MonitorMenuAdapter monitorMenuAdapter) {
        instance.monitorMenuAdapter = monitorMenuAdapter;
    }

    /**
     * No null check here: whatever the provider or caller passes, including null, is stored as is.
     */
    public static void injectYhMonitors(FullScreenMonitorActivity instance, YHMonitors yhMonitors) {
        instance.yhMonitors = yhMonitors;
    }
}
