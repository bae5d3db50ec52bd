package com.pelnono.work.ui.activity;

import com.pelnono.work.model.param.AssignedAccountParam;

public final class BindMobileActivityMembersInjector implements kc.a_2<BindMobileActivity> {
    /**
     * Assigns accountParam directly, so it must stay non-private. A null instance throws.
     */
    public static void injectAccountParam(     //injections for BindMobileActivity
            BindMobileActivity instance, AssignedAccountParam accountParam) {
        instance.accountParam = accountParam;
    }
}
