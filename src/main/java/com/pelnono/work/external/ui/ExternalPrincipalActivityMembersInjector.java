/*
 * Offers only a static setter that writes an ExternalListAdapter into an
 * ExternalPrincipalActivity's adapter field.
 */
package com.pelnono.work.external.ui;

import com.pelnono.work.external.adapter.ExternalListAdapter;


public final class ExternalPrincipalActivityMembersInjector {

    public static void injectAdapter(ExternalPrincipalActivity instance, ExternalListAdapter adapter) {
        instance.adapter = adapter;
    }
}
