/*
 * Fills a WatchEquipListActivity's adapter and yhMonitors fields from two Providers. injectMembers
 * fetches the multi-type adapter first and YHMonitors second, writing each through a public static
 * setter. Either setter can be called by itself to replace a field after injection.
 */
package com.pelnono.monitor.activity;

import com.pelnono.device.model.YHMonitors;
import com.pelnono.monitor.adapter.WatchEquipListMultiAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WatchEquipListActivityMembersInjector implements MembersInjector<WatchEquipListActivity> {
    /**
     * Supplies the multi-type list adapter; get runs once per injected activity.
     */
    private final Provider<WatchEquipListMultiAdapter> adapterProvider;
    private final Provider<YHMonitors> yhMonitorsProvider;

    public WatchEquipListActivityMembersInjector(Provider<WatchEquipListMultiAdapter> adapterProvider, Provider<YHMonitors> yhMonitorsProvider) {
        this.adapterProvider = adapterProvider;
        this.yhMonitorsProvider = yhMonitorsProvider;
    }

    public static MembersInjector<WatchEquipListActivity> create(Provider<WatchEquipListMultiAdapter> adapterProvider, Provider<YHMonitors> yhMonitorsProvider) {
        return new WatchEquipListActivityMembersInjector(adapterProvider, yhMonitorsProvider);
    }

    @Override
    public void injectMembers(WatchEquipListActivity instance) {
        // The adapter is set before yhMonitors. A throw from the adapter provider leaves
        // yhMonitors unset.
        injectAdapter(instance, adapterProvider.get());
        injectYhMonitors(instance, yhMonitorsProvider.get());
    }


    public static void injectAdapter(WatchEquipListActivity instance,
                                     WatchEquipListMultiAdapter adapter) {
        instance.adapter = adapter;
    }

    /**
     * Assigns the argument directly, with no null check.
     */
    public static void injectYhMonitors(WatchEquipListActivity instance, YHMonitors yhMonitors) {
        instance.yhMonitors = yhMonitors;
    }
}
