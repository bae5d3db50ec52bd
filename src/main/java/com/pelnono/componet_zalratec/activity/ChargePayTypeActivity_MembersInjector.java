/*
 * Sets a ChargePayTypeActivity's chargeStateAdapter field. injectMembers takes a
 * HouseChargeStateAdapter from the Provider and hands it to the static setter, which assigns the
 * field directly.
 */
package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.HouseChargeStateAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChargePayTypeActivity_MembersInjector implements MembersInjector<ChargePayTypeActivity> {
    private final Provider<HouseChargeStateAdapter> chargeStateAdapterProvider;

    public ChargePayTypeActivity_MembersInjector(Provider<HouseChargeStateAdapter> chargeStateAdapterProvider) {
        this.chargeStateAdapterProvider = chargeStateAdapterProvider;
    }

    public static MembersInjector<ChargePayTypeActivity> create(Provider<HouseChargeStateAdapter> chargeStateAdapterProvider) {
        return new ChargePayTypeActivity_MembersInjector(chargeStateAdapterProvider);
    }

    @Override
    public void injectMembers(ChargePayTypeActivity instance) {
        // A new get() runs on each call, so a repeated injection overwrites the earlier adapter.
        injectChargeStateAdapter(instance, chargeStateAdapterProvider.get());
    }


    /**
     * The value is assigned as is, including null. The activity field must not be private, or this
     * line stops compiling.
     */
    public static void injectChargeStateAdapter(ChargePayTypeActivity instance,
                                                HouseChargeStateAdapter chargeStateAdapter) {
        instance.chargeStateAdapter = chargeStateAdapter;
    }


}
