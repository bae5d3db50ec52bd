package com.pelnono.monitor.activity;

import com.pelnono.monitor.adapter.StreamMediaListAdapter;

import inject.MembersInjector;

public final class StreamMediaListActivityMembersInjector implements MembersInjector<StreamMediaListActivity> {

    /**
     * Assigns adapter directly, so the field must stay non-private. No null check.
     */
    public static void injectAdapter(StreamMediaListActivity instance,
                                     StreamMediaListAdapter adapter) {
        instance.adapter = adapter;
    }
}
