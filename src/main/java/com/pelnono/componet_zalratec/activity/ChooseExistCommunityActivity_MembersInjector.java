/*
 * Sets a ChooseExistCommunityActivity's adapter field. A CommunityExistAdapter obtained from the
 * Provider is passed to the static setter and assigned directly.
 */
package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.CommunityExistAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseExistCommunityActivity_MembersInjector implements MembersInjector<ChooseExistCommunityActivity> {
    private final Provider<CommunityExistAdapter> adapterProvider;

    public ChooseExistCommunityActivity_MembersInjector(Provider<CommunityExistAdapter> adapterProvider) {
        this.adapterProvider = adapterProvider;
    }

    public static MembersInjector<ChooseExistCommunityActivity> create(Provider<CommunityExistAdapter> adapterProvider) {
        return new ChooseExistCommunityActivity_MembersInjector(adapterProvider);
    }

    @Override
    public void injectMembers(ChooseExistCommunityActivity instance) {
        // Each call fetches again from the provider, so a second injection replaces the adapter.
        injectAdapter(instance, adapterProvider.get());
    }


    /**
     * No null check. The field must not be private.
     */
    public static void injectAdapter(ChooseExistCommunityActivity instance, CommunityExistAdapter adapter) {
        instance.adapter = adapter;
    }


}
