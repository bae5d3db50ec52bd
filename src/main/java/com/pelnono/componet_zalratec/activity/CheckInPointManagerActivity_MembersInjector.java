package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.PropertyMangeAdapter;

import kc.a_2;

public final class CheckInPointManagerActivity_MembersInjector implements a_2<CheckInPointManagerActivity> {

    /**
     * Writes menuAdapter directly, so the field must stay non-private. A null is stored unchecked.
     */
    public static void injectMenuAdapter(CheckInPointManagerActivity instance,
                                         PropertyMangeAdapter menuAdapter) {
        instance.menuAdapter = menuAdapter;
    }


}
