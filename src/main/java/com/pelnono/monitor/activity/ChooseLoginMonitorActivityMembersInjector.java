/*
 * Fills the adapter field of a ChooseLoginMonitorActivity from a Provider. injectMembers pulls one
 * adapter per call and passes it to the static injectAdapter, which writes the field directly.
 * Other code can also call injectAdapter with an adapter of its own.
 */
package com.pelnono.monitor.activity;

import com.pelnono.monitor.adapter.ChooseLoginMonitorAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseLoginMonitorActivityMembersInjector implements MembersInjector<ChooseLoginMonitorActivity> {
    private final Provider<ChooseLoginMonitorAdapter> adapterProvider;

    public ChooseLoginMonitorActivityMembersInjector(Provider<ChooseLoginMonitorAdapter> adapterProvider) {
        this.adapterProvider = adapterProvider;
    }

    public static MembersInjector<ChooseLoginMonitorActivity> create(Provider<ChooseLoginMonitorAdapter> adapterProvider) {
        return new ChooseLoginMonitorActivityMembersInjector(adapterProvider);
    }

    /**
     * Each call asks the provider again, so whether activities share one adapter depends on how
     * that provider is scoped.
     */
    @Override
    public void injectMembers(ChooseLoginMonitorActivity instance) {
        injectAdapter(instance, adapterProvider.get());
    }


    /**
     * Plain field write with no null check, so passing null leaves the field null.
     */
    public static void injectAdapter(ChooseLoginMonitorActivity instance,
                                     ChooseLoginMonitorAdapter adapter) {
        instance.adapter = adapter;
    }
}
