package com.pelnono.monitor.activity;

import com.pelnono.monitor.adapter.SelectNvrChannelMultiAdapter;

import inject.MembersInjector;

public final class SelectNvrChannelActivityMembersInjector implements MembersInjector<SelectNvrChannelActivity> {

    /**
     * Assigns adapter directly, so the field must stay non-private. No null check.
     */
    public static void injectAdapter(SelectNvrChannelActivity instance,
                                     SelectNvrChannelMultiAdapter adapter) {
        instance.adapter = adapter;
    }
}
