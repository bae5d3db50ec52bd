package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.ExpireZalraTecCardAdapter;

import kc.a_2;

public final class ExpireZalraTecCardActivity_MembersInjector implements a_2<ExpireZalraTecCardActivity> {

    /**
     * Writes expireCardAdapter directly, so the field must stay non-private. A null adapter is
     * stored unchecked.
     */
    public static void injectExpireCardAdapter(ExpireZalraTecCardActivity instance,
                                               ExpireZalraTecCardAdapter expireCardAdapter) {
        instance.expireCardAdapter = expireCardAdapter;
    }


}
