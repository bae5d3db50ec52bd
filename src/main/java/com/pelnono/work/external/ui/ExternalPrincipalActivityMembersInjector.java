package com.pelnono.work.external.ui;

import com.pelnono.work.external.adapter.ExternalListAdapter;

import kc.a_2;

public final class ExternalPrincipalActivityMembersInjector implements a_2<ExternalPrincipalActivity> {

    /**
     * A direct field assignment; null is stored unchecked.
     */
    public static void injectAdapter(ExternalPrincipalActivity instance, ExternalListAdapter adapter) {
        instance.adapter = adapter;
    }
}
