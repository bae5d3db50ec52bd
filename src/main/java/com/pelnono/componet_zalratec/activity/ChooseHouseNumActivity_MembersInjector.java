package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.ChooseHouseNumAdapter;

import kc.a_2;

public final class ChooseHouseNumActivity_MembersInjector implements a_2<ChooseHouseNumActivity> {

    /**
     * Writes adapter directly, so the field must stay non-private.
     */
    public static void injectAdapter(ChooseHouseNumActivity instance, ChooseHouseNumAdapter adapter) {
        instance.adapter = adapter;
    }


}
