package com.pelnono.work.external.ui;

import com.pelnono.work.model.entity.SelectBaseModel;

import kc.a_2;

public final class ManagerPrivilegeExternalScopeActivityMembersInjector implements a_2<ManagerPrivilegeExternalScopeActivity> {

    /**
     * Assigns the field directly, so the field must not be private; null is stored unchecked.
     */
    public static void injectSelectAllMechanismModel(ManagerPrivilegeExternalScopeActivity instance, SelectBaseModel selectAllMechanismModel) {
        instance.selectAllMechanismModel = selectAllMechanismModel;
    }
}
