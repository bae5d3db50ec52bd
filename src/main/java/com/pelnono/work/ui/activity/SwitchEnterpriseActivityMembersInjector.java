package com.pelnono.work.ui.activity;

import com.pelnono.work.model.entity.RegisterEnterpriseModel;

import injection.FieldInjector;

public final class SwitchEnterpriseActivityMembersInjector implements FieldInjector<SwitchEnterpriseActivity> {
    public SwitchEnterpriseActivityMembersInjector() {
    }

    /**
     * Writes the field directly. Passing null leaves it null, and repeated calls keep the last
     * value.
     */
    public static void injectRegisterEnterpriseModel(SwitchEnterpriseActivity instance, RegisterEnterpriseModel registerEnterpriseModel) {
        instance.registerEnterpriseModel = registerEnterpriseModel;
    }
}
