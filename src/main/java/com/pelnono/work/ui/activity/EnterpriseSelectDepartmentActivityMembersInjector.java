package com.pelnono.work.ui.activity;

import com.pelnono.work.model.entity.SelectBaseModel;
import com.pelnono.work.model.param.TransferPersonnelsParam;

import injection.FieldInjector;

public final class EnterpriseSelectDepartmentActivityMembersInjector implements FieldInjector<EnterpriseSelectDepartmentActivity> {
    public EnterpriseSelectDepartmentActivityMembersInjector() {
    }

    public static void injectSelectBaseModel(EnterpriseSelectDepartmentActivity instance, SelectBaseModel selectBaseModel) {
        instance.selectBaseModel = selectBaseModel;
    }

    /**
     * selectStaff has the same type as selectBaseModel, so swapping these two setters compiles but
     * fills the wrong field.
     */
    public static void injectSelectStaff(EnterpriseSelectDepartmentActivity instance, SelectBaseModel selectStaff) {
        instance.selectStaff = selectStaff;
    }

    /**
     * Touches only transferPersonnels, so setter order does not matter.
     */
    public static void injectTransferPersonnels(EnterpriseSelectDepartmentActivity instance, TransferPersonnelsParam transferPersonnels) {
        instance.transferPersonnels = transferPersonnels;
    }
}
