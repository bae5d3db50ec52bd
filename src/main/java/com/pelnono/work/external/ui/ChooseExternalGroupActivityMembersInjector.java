package com.pelnono.work.external.ui;

import com.pelnono.work.model.entity.SelectBaseModel;

import dagger.MembersInjector;

public final class ChooseExternalGroupActivityMembersInjector implements MembersInjector<ChooseExternalGroupActivity> {

    /**
     * Writes straight into the field without a null check; the field needs package visibility.
     */
    public static void injectSelectDepartmentBaseModel(ChooseExternalGroupActivity instance,
                                                       SelectBaseModel selectDepartmentBaseModel) {
        instance.selectDepartmentBaseModel = selectDepartmentBaseModel;
    }
}
