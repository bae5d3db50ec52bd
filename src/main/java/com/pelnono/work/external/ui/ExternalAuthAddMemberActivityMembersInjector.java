package com.pelnono.work.external.ui;

import com.pelnono.work.model.entity.SelectBaseModel;

import kc.a_2;

public final class ExternalAuthAddMemberActivityMembersInjector implements a_2<ExternalAuthAddMemberActivity> {

    /**
     * A direct field write with no null check, so the field cannot be private.
     */
    public static void injectSelectBaseModel(ExternalAuthAddMemberActivity instance, SelectBaseModel selectBaseModel) {
        instance.selectBaseModel = selectBaseModel;
    }
}
