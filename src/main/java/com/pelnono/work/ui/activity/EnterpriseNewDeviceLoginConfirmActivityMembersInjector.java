package com.pelnono.work.ui.activity;

import com.pelnono.work.model.entity.RegisterEnterpriseModel;

import injection.FieldInjector;

public final class EnterpriseNewDeviceLoginConfirmActivityMembersInjector implements FieldInjector<EnterpriseNewDeviceLoginConfirmActivity> {
    public EnterpriseNewDeviceLoginConfirmActivityMembersInjector() {
    }

    /**
     * Direct field write with no null check: null clears the field, and a later call replaces it.
     */
    public static void injectRegisterEnterpriseModel(EnterpriseNewDeviceLoginConfirmActivity instance, RegisterEnterpriseModel registerEnterpriseModel) {
        instance.registerEnterpriseModel = registerEnterpriseModel;
    }
}
