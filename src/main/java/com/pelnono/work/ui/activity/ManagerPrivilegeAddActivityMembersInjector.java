package com.pelnono.work.ui.activity;

import com.pelnono.work.model.entity.SelectBaseModel;

import injection.FieldInjector;

public final class ManagerPrivilegeAddActivityMembersInjector implements FieldInjector<ManagerPrivilegeAddActivity> {
    public ManagerPrivilegeAddActivityMembersInjector() {
    }

    public static void injectSelectBaseModel(ManagerPrivilegeAddActivity instance, SelectBaseModel selectBaseModel) {
        instance.selectBaseModel = selectBaseModel;
    }

    /**
     * selectDepModel shares its type with selectBaseModel, so a swapped call still compiles. Each
     * setter writes only its own field.
     */
    public static void injectSelectDepModel(ManagerPrivilegeAddActivity instance, SelectBaseModel selectDepModel) {
        instance.selectDepModel = selectDepModel;
    }
}
