/*
 * Sets a StructureSetInLineActivity's mStructureAdapter field. injectMembers fetches a
 * CommunityStructureAdapter from the Provider and hands it to the static setter, which assigns the
 * field directly.
 */
package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.CommunityStructureAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StructureSetInLineActivity_MembersInjector implements MembersInjector<StructureSetInLineActivity> {
    private final Provider<CommunityStructureAdapter> mStructureAdapterProvider;

    public StructureSetInLineActivity_MembersInjector(Provider<CommunityStructureAdapter> mStructureAdapterProvider) {
        this.mStructureAdapterProvider = mStructureAdapterProvider;
    }

    public static MembersInjector<StructureSetInLineActivity> create(Provider<CommunityStructureAdapter> mStructureAdapterProvider) {
        return new StructureSetInLineActivity_MembersInjector(mStructureAdapterProvider);
    }

    @Override
    public void injectMembers(StructureSetInLineActivity instance) {
        // get() is called on each injection, so repeating it overwrites the adapter set earlier.
        injectStructureAdapter(instance, mStructureAdapterProvider.get());
    }


    /**
     * The value is stored unchecked, null included. The m-prefixed field must stay non-private in
     * this package for this line to compile.
     */
    public static void injectStructureAdapter(StructureSetInLineActivity instance,
                                              CommunityStructureAdapter mStructureAdapter) {
        instance.mStructureAdapter = mStructureAdapter;
    }


}
