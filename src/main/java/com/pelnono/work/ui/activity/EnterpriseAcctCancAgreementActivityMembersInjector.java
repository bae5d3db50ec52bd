package com.pelnono.work.ui.activity;

import com.pelnono.work.model.entity.RegisterEnterpriseModel;

public final class EnterpriseAcctCancAgreementActivityMembersInjector implements kc.a_2<EnterpriseAcctCancAgreementActivity> {
    /**
     * Assigns registerEnterpriseModel directly, so the field must stay non-private. A null
     * instance throws NullPointerException.
     */
    public static void injectRegisterEnterpriseModel(     //injections for EnterpriseAcctCancAgreementActivity
            EnterpriseAcctCancAgreementActivity instance, RegisterEnterpriseModel registerEnterpriseModel) {
        instance.registerEnterpriseModel = registerEnterpriseModel;
    }
}
