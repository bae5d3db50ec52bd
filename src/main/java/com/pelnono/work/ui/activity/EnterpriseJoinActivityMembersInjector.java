package com.pelnono.work.ui.activity;

import com.pelnono.work.model.entity.RegisterEnterpriseModel;

import injection.FieldInjector;

public final class EnterpriseJoinActivityMembersInjector implements FieldInjector<EnterpriseJoinActivity> {
    public EnterpriseJoinActivityMembersInjector() {
    }

    /**
     * No null check: a null model is stored as is, and each call replaces the field.
     */
    public static void injectRegisterEnterpriseModel(EnterpriseJoinActivity instance, RegisterEnterpriseModel registerEnterpriseModel) {
        instance.registerEnterpriseModel = registerEnterpriseModel;
    }
}
