/*
 * Gives an ExternalListActivity its ExternalListAdapter by taking one from a provider and writing
 * it into the activity's adapter field.
 */
package com.pelnono.work.external.ui;

import com.pelnono.work.external.adapter.ExternalListAdapter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ExternalListActivityMembersInjector implements MembersInjector<ExternalListActivity> {
    private final Provider<ExternalListAdapter> adapterProvider;

    public ExternalListActivityMembersInjector(Provider<ExternalListAdapter> adapterProvider) {
        this.adapterProvider = adapterProvider;
    }

    public static MembersInjector<ExternalListActivity> create(Provider<ExternalListAdapter> adapterProvider) {
        return new ExternalListActivityMembersInjector(adapterProvider);
    }

    @Override
    public void injectMembers(ExternalListActivity instance) {
        // One get() per injected activity; whether activities share an adapter depends on the
        // provider's scope.
        injectAdapter(instance, adapterProvider.get());
    }

    public static void injectAdapter(ExternalListActivity instance, ExternalListAdapter adapter) {
        // Plain field write, so the adapter field must stay reachable from this package.
        instance.adapter = adapter;
    }
}
