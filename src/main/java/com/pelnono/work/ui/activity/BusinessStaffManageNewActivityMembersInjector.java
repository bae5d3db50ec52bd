package com.pelnono.work.ui.activity;

import com.pelnono.work.model.entity.SelectBaseModel;

import injection.FieldInjector;

public final class BusinessStaffManageNewActivityMembersInjector implements FieldInjector<BusinessStaffManageNewActivity> {
    public BusinessStaffManageNewActivityMembersInjector() {
    }

    public static void injectSelectBaseModel(BusinessStaffManageNewActivity instance, SelectBaseModel selectBaseModel) {
        instance.selectBaseModel = selectBaseModel;
    }

    /**
     * Same type as selectBaseModel's setter, so mixing them up is not caught at compile time. No
     * null check.
     */
    public static void injectSelectDepModel(BusinessStaffManageNewActivity instance, SelectBaseModel selectDepModel) {
        instance.selectDepModel = selectDepModel;
    }
}
