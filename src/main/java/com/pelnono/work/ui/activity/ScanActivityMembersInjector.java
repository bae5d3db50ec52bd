package com.pelnono.work.ui.activity;

import com.pelnono.work.model.entity.RegisterEnterpriseModel;

import injection.FieldInjector;

public final class ScanActivityMembersInjector implements FieldInjector<ScanActivity> {
    public ScanActivityMembersInjector() {
    }

    public static void injectRegisterEnterpriseModel(ScanActivity instance, RegisterEnterpriseModel registerEnterpriseModel) {
        // Direct field write. Null is stored as is, and repeat calls overwrite.
        instance.registerEnterpriseModel = registerEnterpriseModel;
    }
}
