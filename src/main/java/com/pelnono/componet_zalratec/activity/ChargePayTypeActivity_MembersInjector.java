package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.HouseChargeStateAdapter;

import kc.a_2;

public final class ChargePayTypeActivity_MembersInjector implements a_2<ChargePayTypeActivity> {

    /**
     * Writes chargeStateAdapter directly, so the field must stay non-private. A null adapter is
     * stored unchecked.
     */
    public static void injectChargeStateAdapter(ChargePayTypeActivity instance,
                                                HouseChargeStateAdapter chargeStateAdapter) {
        instance.chargeStateAdapter = chargeStateAdapter;
    }


}
