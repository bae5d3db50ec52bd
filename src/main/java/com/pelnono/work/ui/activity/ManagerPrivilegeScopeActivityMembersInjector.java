package com.pelnono.work.ui.activity;

import com.pelnono.work.model.entity.SelectBaseModel;

import injection.FieldInjector;

public final class ManagerPrivilegeScopeActivityMembersInjector implements FieldInjector<ManagerPrivilegeScopeActivity> {
    public ManagerPrivilegeScopeActivityMembersInjector() {
    }

    public static void injectSelectAllMechanismModel(ManagerPrivilegeScopeActivity instance, SelectBaseModel selectAllMechanismModel) {
        // Writes selectAllMechanismModel directly with no null check, replacing any earlier value.
        instance.selectAllMechanismModel = selectAllMechanismModel;
    }
}
