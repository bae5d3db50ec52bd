package com.pelnono.work.ui.activity;

import com.pelnono.work.model.entity.SelectBaseModel;

import injection.FieldInjector;

public final class EnterpriseSelectSuperiorDepActivityMembersInjector implements FieldInjector<EnterpriseSelectSuperiorDepActivity> {
    public EnterpriseSelectSuperiorDepActivityMembersInjector() {
    }

    public static void injectSelectBaseModel(EnterpriseSelectSuperiorDepActivity instance, SelectBaseModel selectBaseModel) {
        // Assigns the field directly. Null is stored without complaint, and the last call wins.
        instance.selectBaseModel = selectBaseModel;
    }
}
