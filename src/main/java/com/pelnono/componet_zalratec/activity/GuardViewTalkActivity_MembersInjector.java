/*
 * Sets a GuardViewTalkActivity's guardViewTalkAdapter field. injectMembers takes a
 * GuardViewTalkAdapter from the Provider and hands it to the static setter, which writes the field
 * directly.
 */
package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.GuardViewTalkAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GuardViewTalkActivity_MembersInjector implements MembersInjector<GuardViewTalkActivity> {
    private final Provider<GuardViewTalkAdapter> guardViewTalkAdapterProvider;

    public GuardViewTalkActivity_MembersInjector(Provider<GuardViewTalkAdapter> guardViewTalkAdapterProvider) {
        this.guardViewTalkAdapterProvider = guardViewTalkAdapterProvider;
    }

    public static MembersInjector<GuardViewTalkActivity> create(Provider<GuardViewTalkAdapter> guardViewTalkAdapterProvider) {
        return new GuardViewTalkActivity_MembersInjector(guardViewTalkAdapterProvider);
    }

    @Override
    public void injectMembers(GuardViewTalkActivity instance) {
        // The provider is asked again on every injection, so calling this twice overwrites the
        // first adapter.
        injectGuardViewTalkAdapter(instance, guardViewTalkAdapterProvider.get());
    }


    /**
     * No null check. The activity field must stay non-private in this package for this line to
     * compile.
     */
    public static void injectGuardViewTalkAdapter(GuardViewTalkActivity instance,
                                                  GuardViewTalkAdapter guardViewTalkAdapter) {
        instance.guardViewTalkAdapter = guardViewTalkAdapter;
    }


}
