/*
 * Sets the adapter field of a StreamMediaListActivity from a Provider. injectMembers obtains one
 * adapter per call and stores it through the static injectAdapter. That setter is also usable on
 * its own when an adapter is already at hand.
 */
package com.pelnono.monitor.activity;

import com.pelnono.monitor.adapter.StreamMediaListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StreamMediaListActivityMembersInjector implements MembersInjector<StreamMediaListActivity> {
    private final Provider<StreamMediaListAdapter> adapterProvider;

    public StreamMediaListActivityMembersInjector(Provider<StreamMediaListAdapter> adapterProvider) {
        this.adapterProvider = adapterProvider;
    }

    public static MembersInjector<StreamMediaListActivity> create(Provider<StreamMediaListAdapter> adapterProvider) {
        return new StreamMediaListActivityMembersInjector(adapterProvider);
    }

    /**
     * A new get is made for every injected activity.
     */
    @Override
    public void injectMembers(StreamMediaListActivity instance) {
        injectAdapter(instance, adapterProvider.get());
    }


    /**
     * The field takes the argument as is, even null.
     */
    public static void injectAdapter(StreamMediaListActivity instance,
                                     StreamMediaListAdapter adapter) {
        instance.adapter = adapter;
    }
}
