package com.pelnono.work.external.ui;

import com.pelnono.work.model.entity.SelectBaseModel;

import kc.a_2;

public final class ChooseExternalGroupActivityMembersInjector implements a_2<ChooseExternalGroupActivity> {

    /**
     * Writes straight into the field without a null check; the field needs package visibility.
     */
    public static void injectSelectDepartmentBaseModel(ChooseExternalGroupActivity instance,
                                                       SelectBaseModel selectDepartmentBaseModel) {
        instance.selectDepartmentBaseModel = selectDepartmentBaseModel;
    }
}
