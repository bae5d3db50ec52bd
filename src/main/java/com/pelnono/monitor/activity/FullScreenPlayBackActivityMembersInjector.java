/*
 * Fills a FullScreenPlayBackActivity's monitorMenuAdapter and yhMonitors fields from two
 * Providers. The code matches the full-screen monitor injector, but it targets the playback
 * activity type. injectMembers calls get on each provider in turn and hands the result to a static
 * setter that writes the field.
 */
package com.pelnono.monitor.activity;

import com.pelnono.device.model.YHMonitors;
import com.pelnono.monitor.adapter.MonitorMenuAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FullScreenPlayBackActivityMembersInjector implements MembersInjector<FullScreenPlayBackActivity> {
    /**
     * Supplies the menu adapter; a fresh get is made every time injectMembers runs on an activity.
     */
    private final Provider<MonitorMenuAdapter> monitorMenuAdapterProvider;
    private final Provider<YHMonitors> yhMonitorsProvider;

    public FullScreenPlayBackActivityMembersInjector(Provider<MonitorMenuAdapter> monitorMenuAdapterProvider, Provider<YHMonitors> yhMonitorsProvider) {
        this.monitorMenuAdapterProvider = monitorMenuAdapterProvider;
        this.yhMonitorsProvider = yhMonitorsProvider;
    }

    public static MembersInjector<FullScreenPlayBackActivity> create(Provider<MonitorMenuAdapter> monitorMenuAdapterProvider, Provider<YHMonitors> yhMonitorsProvider) {
        return new FullScreenPlayBackActivityMembersInjector(monitorMenuAdapterProvider, yhMonitorsProvider);
    }

    @Override
    public void injectMembers(FullScreenPlayBackActivity instance) {
        // If a provider's get throws, the field after it stays unset: a failing adapter provider
        // leaves yhMonitors untouched.
        injectMonitorMenuAdapter(instance, monitorMenuAdapterProvider.get());
        injectYhMonitors(instance, yhMonitorsProvider.get());
    }


    public static void injectMonitorMenuAdapter(FullScreenPlayBackActivity instance,
                                                MonitorMenuAdapter monitorMenuAdapter) {
        instance.monitorMenuAdapter = monitorMenuAdapter;
    }

    /**
     * Writes the field without checking its argument, so null is stored as given.
     */
    public static void injectYhMonitors(FullScreenPlayBackActivity instance,
                                        YHMonitors yhMonitors) {
        instance.yhMonitors = yhMonitors;
    }
}
