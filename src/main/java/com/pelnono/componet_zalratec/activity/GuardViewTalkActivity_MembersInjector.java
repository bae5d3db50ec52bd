package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.GuardViewTalkAdapter;

import kc.a_2;

public final class GuardViewTalkActivity_MembersInjector implements a_2<GuardViewTalkActivity> {

    /**
     * Writes guardViewTalkAdapter directly, so the field must stay non-private. A null adapter is
     * stored unchecked.
     */
    public static void injectGuardViewTalkAdapter(GuardViewTalkActivity instance,
                                                  GuardViewTalkAdapter guardViewTalkAdapter) {
        instance.guardViewTalkAdapter = guardViewTalkAdapter;
    }


}
