package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.CommunityExistAdapter;

import kc.a_2;

public final class ChooseExistCommunityActivity_MembersInjector implements a_2<ChooseExistCommunityActivity> {

    /**
     * Writes the field directly, so adapter must stay non-private. A null is stored unchecked.
     */
    public static void injectAdapter(ChooseExistCommunityActivity instance, CommunityExistAdapter adapter) {
        instance.adapter = adapter;
    }


}
