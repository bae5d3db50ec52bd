package com.pelnono.work.external.ui;

import com.pelnono.work.model.entity.SelectBaseModel;

import dagger.MembersInjector;

public final class ManagerPrivilegeExternalScopeActivityMembersInjector implements MembersInjector<ManagerPrivilegeExternalScopeActivity> {

    /**
     * Assigns the field directly, so the field must not be private; null is stored unchecked.
     */
    public static void injectSelectAllMechanismModel(ManagerPrivilegeExternalScopeActivity instance, SelectBaseModel selectAllMechanismModel) {
        instance.selectAllMechanismModel = selectAllMechanismModel;
    }
}
