package com.pelnono.work.ui.activity;

import com.pelnono.work.model.entity.RegisterEnterpriseModel;

import injection.FieldInjector;

public final class EnterpriseCreateActivityMembersInjector implements FieldInjector<EnterpriseCreateActivity> {
    public EnterpriseCreateActivityMembersInjector() {
    }

    public static void injectRegisterEnterpriseModel(EnterpriseCreateActivity instance, RegisterEnterpriseModel registerEnterpriseModel) {
        // Plain field write: a null model clears the field, and repeated calls keep the latest.
        instance.registerEnterpriseModel = registerEnterpriseModel;
    }
}
