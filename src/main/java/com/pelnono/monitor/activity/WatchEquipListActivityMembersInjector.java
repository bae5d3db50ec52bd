package com.pelnono.monitor.activity;

import com.pelnono.device.model.YHMonitors;
import com.pelnono.monitor.adapter.WatchEquipListMultiAdapter;

import inject.MembersInjector;

public final class WatchEquipListActivityMembersInjector implements MembersInjector<WatchEquipListActivity> {

    /**
     * adapter and yhMonitors are assigned directly, so neither field may be private. Null values
     * are stored unchecked.
     */
    public static void injectAdapter(WatchEquipListActivity instance,
                                     WatchEquipListMultiAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void injectYhMonitors(WatchEquipListActivity instance, YHMonitors yhMonitors) {
        instance.yhMonitors = yhMonitors;
    }
}
