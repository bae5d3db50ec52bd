package com.pelnono.work.external.ui;

import com.pelnono.work.external.adapter.ExternalListAdapter;

import dagger.MembersInjector;

public final class ExternalListActivityMembersInjector implements MembersInjector<ExternalListActivity> {

    /**
     * A plain field assignment; a null adapter is stored as is.
     */
    public static void injectAdapter(ExternalListActivity instance, ExternalListAdapter adapter) {
        instance.adapter = adapter;
    }
}
