package com.pelnono.work.ui.activity;

import com.pelnono.work.model.entity.RegisterEnterpriseModel;

public final class ChooseLoginEnterpriseActivityMembersInjector implements kc.a_2<ChooseLoginEnterpriseActivity> {
    /**
     * Assigns registerEnterpriseModel directly, so the field must stay non-private. A null
     * instance throws.
     */
    public static void injectRegisterEnterpriseModel(     //injections for ChooseLoginEnterpriseActivity
            ChooseLoginEnterpriseActivity instance, RegisterEnterpriseModel registerEnterpriseModel) {
        instance.registerEnterpriseModel = registerEnterpriseModel;
    }
}
