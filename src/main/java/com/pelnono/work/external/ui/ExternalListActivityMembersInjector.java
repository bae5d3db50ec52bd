package com.pelnono.work.external.ui;

import com.pelnono.work.external.adapter.ExternalListAdapter;

import kc.a_2;

public final class ExternalListActivityMembersInjector implements a_2<ExternalListActivity> {

    /**
     * A plain field assignment; a null adapter is stored as is.
     */
    public static void injectAdapter(ExternalListActivity instance, ExternalListAdapter adapter) {
        instance.adapter = adapter;
    }
}
