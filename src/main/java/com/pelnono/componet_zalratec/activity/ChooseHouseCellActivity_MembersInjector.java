/*
 * Sets a ChooseHouseCellActivity's chooseHouseCellAdapter field. injectMembers gets a
 * ChooseHouseCellAdapter from the Provider and gives it to the static setter, which assigns the
 * field directly.
 */
package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.ChooseHouseCellAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseHouseCellActivity_MembersInjector implements MembersInjector<ChooseHouseCellActivity> {
    private final Provider<ChooseHouseCellAdapter> chooseHouseCellAdapterProvider;

    public ChooseHouseCellActivity_MembersInjector(Provider<ChooseHouseCellAdapter> chooseHouseCellAdapterProvider) {
        this.chooseHouseCellAdapterProvider = chooseHouseCellAdapterProvider;
    }

    public static MembersInjector<ChooseHouseCellActivity> create(Provider<ChooseHouseCellAdapter> chooseHouseCellAdapterProvider) {
        return new ChooseHouseCellActivity_MembersInjector(chooseHouseCellAdapterProvider);
    }

    @Override
    public void injectMembers(ChooseHouseCellActivity instance) {
        // get() runs on every injection, so injecting the same activity again overwrites the
        // earlier adapter.
        injectChooseHouseCellAdapter(instance, chooseHouseCellAdapterProvider.get());
    }


    /**
     * The argument is stored unchecked, null included. The activity field must stay non-private in
     * this package for this line to compile.
     */
    public static void injectChooseHouseCellAdapter(ChooseHouseCellActivity instance,
                                                    ChooseHouseCellAdapter chooseHouseCellAdapter) {
        instance.chooseHouseCellAdapter = chooseHouseCellAdapter;
    }


}
