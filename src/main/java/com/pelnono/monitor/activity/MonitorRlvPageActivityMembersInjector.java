/*
 * Injects a MonitorRlvPageActivity's menu adapter and YHMonitors fields from two Providers. Each
 * injectMembers call obtains fresh values from both providers and applies them through static
 * setters. Because the setters are public and static, other code can assign the same fields
 * without going through the providers.
 */
package com.pelnono.monitor.activity;

import com.pelnono.device.model.YHMonitors;
import com.pelnono.monitor.adapter.MonitorMenuAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MonitorRlvPageActivityMembersInjector implements MembersInjector<MonitorRlvPageActivity> {
    private final Provider<MonitorMenuAdapter> monitorMenuAdapterProvider;
    /**
     * Provider for the YHMonitors value; get is called once per injected activity.
     */
    private final Provider<YHMonitors> yhMonitorsProvider;

    public MonitorRlvPageActivityMembersInjector(Provider<MonitorMenuAdapter> monitorMenuAdapterProvider, Provider<YHMonitors> yhMonitorsProvider) {
        this.monitorMenuAdapterProvider = monitorMenuAdapterProvider;
        this.yhMonitorsProvider = yhMonitorsProvider;
    }

    public static MembersInjector<MonitorRlvPageActivity> create(Provider<MonitorMenuAdapter> monitorMenuAdapterProvider, Provider<YHMonitors> yhMonitorsProvider) {
        return new MonitorRlvPageActivityMembersInjector(monitorMenuAdapterProvider, yhMonitorsProvider);
    }

    @Override
    public void injectMembers(MonitorRlvPageActivity instance) {
        // The menu adapter is set first. Neither setter reads the other field, so the order
        // affects only which get runs first.
        injectMonitorMenuAdapter(instance, monitorMenuAdapterProvider.get());
        injectYhMonitors(instance, yhMonitorsProvider.get());
    }


    public static void injectMonitorMenuAdapter(MonitorRlvPageActivity instance,
                                                MonitorMenuAdapter monitorMenuAdapter) {
        instance.monitorMenuAdapter = monitorMenuAdapter;
    }

    /**
     * Stores the argument as given, including null.
     */
    public static void injectYhMonitors(MonitorRlvPageActivity instance, YHMonitors yhMonitors) {
        instance.yhMonitors = yhMonitors;
    }
}
