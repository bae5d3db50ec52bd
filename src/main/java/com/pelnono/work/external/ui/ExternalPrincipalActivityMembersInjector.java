package com.pelnono.work.external.ui;

import com.pelnono.work.external.adapter.ExternalListAdapter;

import dagger.MembersInjector;

public final class ExternalPrincipalActivityMembersInjector implements MembersInjector<ExternalPrincipalActivity> {

    /**
     * A direct field assignment; null is stored unchecked.
     */
    public static void injectAdapter(ExternalPrincipalActivity instance, ExternalListAdapter adapter) {
        instance.adapter = adapter;
    }
}
