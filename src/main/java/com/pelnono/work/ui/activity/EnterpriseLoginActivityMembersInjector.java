package com.pelnono.work.ui.activity;

import com.pelnono.work.model.entity.RegisterEnterpriseModel;

import injection.FieldInjector;

public final class EnterpriseLoginActivityMembersInjector implements FieldInjector<EnterpriseLoginActivity> {
    public EnterpriseLoginActivityMembersInjector() {
    }

    public static void injectRegisterEnterpriseModel(EnterpriseLoginActivity instance, RegisterEnterpriseModel registerEnterpriseModel) {
        // Direct assignment with no null check. Each call overwrites the previous model.
        instance.registerEnterpriseModel = registerEnterpriseModel;
    }
}
