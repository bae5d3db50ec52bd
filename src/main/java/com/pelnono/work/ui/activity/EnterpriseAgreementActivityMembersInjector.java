package com.pelnono.work.ui.activity;

import com.pelnono.work.model.entity.RegisterEnterpriseModel;

import injection.FieldInjector;

public final class EnterpriseAgreementActivityMembersInjector implements FieldInjector<EnterpriseAgreementActivity> {
    public EnterpriseAgreementActivityMembersInjector() {
    }

    /**
     * Plain assignment with no null check. The last call wins, and null is stored as is.
     */
    public static void injectRegisterEnterpriseModel(EnterpriseAgreementActivity instance, RegisterEnterpriseModel registerEnterpriseModel) {
        instance.registerEnterpriseModel = registerEnterpriseModel;
    }
}
