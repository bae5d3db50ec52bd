package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.GroupCheckInResultAdapter;

import kc.a_2;

public final class GroupCheckInResultActivity_MembersInjector implements a_2<GroupCheckInResultActivity> {

    /**
     * Writes the field directly, so adapter must stay non-private. A null is stored unchecked.
     */
    public static void injectAdapter(GroupCheckInResultActivity instance, GroupCheckInResultAdapter adapter) {
        instance.adapter = adapter;
    }


}
