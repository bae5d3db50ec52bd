package com.pelnono.work.ui.activity;

import com.pelnono.work.model.entity.RegisterEnterpriseModel;

import injection.FieldInjector;

public final class EnterpriseCardActivityMembersInjector implements FieldInjector<EnterpriseCardActivity> {
    public EnterpriseCardActivityMembersInjector() {
    }

    /**
     * Direct field write. Null is accepted and stored, and the most recent call's value is kept.
     */
    public static void injectRegisterEnterpriseModel(EnterpriseCardActivity instance, RegisterEnterpriseModel registerEnterpriseModel) {
        instance.registerEnterpriseModel = registerEnterpriseModel;
    }
}
