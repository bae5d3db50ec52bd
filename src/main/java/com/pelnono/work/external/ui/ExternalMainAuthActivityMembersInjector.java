package com.pelnono.work.external.ui;

import com.pelnono.work.external.adapter.ExternalMainAuthAdapter;

import dagger.MembersInjector;

public final class ExternalMainAuthActivityMembersInjector implements MembersInjector<ExternalMainAuthActivity> {

    /**
     * Stores the adapter directly into a non-private field, with no null check.
     */
    public static void injectMainAuthAdapter(ExternalMainAuthActivity instance, ExternalMainAuthAdapter mainAuthAdapter) {
        instance.mainAuthAdapter = mainAuthAdapter;
    }
}
