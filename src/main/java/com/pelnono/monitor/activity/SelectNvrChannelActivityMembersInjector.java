/*
 * Supplies a SelectNvrChannelActivity with its multi-type channel adapter from a Provider.
 * injectMembers fetches one adapter per call and passes it to the static injectAdapter, which
 * assigns the field. Code that already holds an adapter can call injectAdapter directly.
 */
package com.pelnono.monitor.activity;

import com.pelnono.monitor.adapter.SelectNvrChannelMultiAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectNvrChannelActivityMembersInjector implements MembersInjector<SelectNvrChannelActivity> {
    private final Provider<SelectNvrChannelMultiAdapter> adapterProvider;

    public SelectNvrChannelActivityMembersInjector(Provider<SelectNvrChannelMultiAdapter> adapterProvider) {
        this.adapterProvider = adapterProvider;
    }

    public static MembersInjector<SelectNvrChannelActivity> create(Provider<SelectNvrChannelMultiAdapter> adapterProvider) {
        return new SelectNvrChannelActivityMembersInjector(adapterProvider);
    }

    /**
     * Each activity instance triggers its own get, so sharing depends on the provider's scope.
     */
    @Override
    public void injectMembers(SelectNvrChannelActivity instance) {
        injectAdapter(instance, adapterProvider.get());
    }


    /**
     * Assigns without checking, so null is stored as given.
     */
    public static void injectAdapter(SelectNvrChannelActivity instance,
                                     SelectNvrChannelMultiAdapter adapter) {
        instance.adapter = adapter;
    }
}
