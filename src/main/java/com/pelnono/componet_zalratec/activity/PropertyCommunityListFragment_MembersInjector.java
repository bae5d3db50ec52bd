package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.CommunityAdapter;
import com.pelnono.device.model.YHMonitors;

import kc.a_2;

public final class PropertyCommunityListFragment_MembersInjector implements a_2<PropertyCommunityListFragment> {

    /**
     * The method is named for CommunityAdapter, but it writes the field called adapter.
     */
    public static void injectCommunityAdapter(PropertyCommunityListFragment instance,
                                              CommunityAdapter adapter) {
        instance.adapter = adapter;
    }

    /**
     * Writes monitors directly, so the field must stay non-private. A null is stored unchecked.
     */
    public static void injectMonitors(PropertyCommunityListFragment instance, YHMonitors monitors) {
        instance.monitors = monitors;
    }


}
