package com.pelnono.work.ui.activity;

import com.pelnono.work.model.entity.SelectBaseModel;

import injection.FieldInjector;

public final class EnterpriseDepartmentAddActivityMembersInjector implements FieldInjector<EnterpriseDepartmentAddActivity> {
    public EnterpriseDepartmentAddActivityMembersInjector() {
    }

    public static void injectSelectBaseModel(EnterpriseDepartmentAddActivity instance, SelectBaseModel selectBaseModel) {
        // Stores the model as given. Null is accepted, and a later call replaces it.
        instance.selectBaseModel = selectBaseModel;
    }
}
