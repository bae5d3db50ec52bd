/*
 * Sets a ChooseHouseNumActivity's adapter field from a Provider of ChooseHouseNumAdapter, through
 * a static setter that writes the field directly.
 */
package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.ChooseHouseNumAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseHouseNumActivity_MembersInjector implements MembersInjector<ChooseHouseNumActivity> {
    private final Provider<ChooseHouseNumAdapter> adapterProvider;

    public ChooseHouseNumActivity_MembersInjector(Provider<ChooseHouseNumAdapter> adapterProvider) {
        this.adapterProvider = adapterProvider;
    }

    public static MembersInjector<ChooseHouseNumActivity> create(Provider<ChooseHouseNumAdapter> adapterProvider) {
        return new ChooseHouseNumActivity_MembersInjector(adapterProvider);
    }

    @Override
    public void injectMembers(ChooseHouseNumActivity instance) {
        // The provider is asked on each call, so repeated injection replaces the adapter.
        injectAdapter(instance, adapterProvider.get());
    }


    /**
     * Null is stored as given. The field must remain visible to this package.
     */
    public static void injectAdapter(ChooseHouseNumActivity instance, ChooseHouseNumAdapter adapter) {
        instance.adapter = adapter;
    }


}
