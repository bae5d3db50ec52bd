package com.pelnono.work.ui.activity;

import com.pelnono.work.model.entity.RegisterEnterpriseModel;

import injection.FieldInjector;

public final class EnterpriseRegisterInfoActivityMembersInjector implements FieldInjector<EnterpriseRegisterInfoActivity> {
    public EnterpriseRegisterInfoActivityMembersInjector() {
    }

    /**
     * Needs package access to the field; stores the argument without a null check, overwriting any
     * earlier value.
     */
    public static void injectRegisterEnterpriseModel(EnterpriseRegisterInfoActivity instance, RegisterEnterpriseModel registerEnterpriseModel) {
        instance.registerEnterpriseModel = registerEnterpriseModel;
    }
}
