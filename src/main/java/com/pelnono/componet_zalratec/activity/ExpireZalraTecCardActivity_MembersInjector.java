/*
 * Sets an ExpireZalraTecCardActivity's expireCardAdapter field. injectMembers takes an
 * ExpireZalraTecCardAdapter from the Provider and hands it to the static setter, which assigns the
 * field with no checks.
 */
package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.ExpireZalraTecCardAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExpireZalraTecCardActivity_MembersInjector implements MembersInjector<ExpireZalraTecCardActivity> {
    private final Provider<ExpireZalraTecCardAdapter> expireCardAdapterProvider;

    public ExpireZalraTecCardActivity_MembersInjector(Provider<ExpireZalraTecCardAdapter> expireCardAdapterProvider) {
        this.expireCardAdapterProvider = expireCardAdapterProvider;
    }

    public static MembersInjector<ExpireZalraTecCardActivity> create(Provider<ExpireZalraTecCardAdapter> expireCardAdapterProvider) {
        return new ExpireZalraTecCardActivity_MembersInjector(expireCardAdapterProvider);
    }

    @Override
    public void injectMembers(ExpireZalraTecCardActivity instance) {
        // get() is called on every injection, so repeating it overwrites the earlier adapter.
        injectExpireCardAdapter(instance, expireCardAdapterProvider.get());
    }


    /**
     * Null is passed through as is. The field must remain non-private and in this package for this
     * assignment to compile.
     */
    public static void injectExpireCardAdapter(ExpireZalraTecCardActivity instance,
                                               ExpireZalraTecCardAdapter expireCardAdapter) {
        instance.expireCardAdapter = expireCardAdapter;
    }


}
