package com.pelnono.work.external.ui;

import com.pelnono.work.model.entity.SelectBaseModel;

import dagger.MembersInjector;

public final class ExternalAuthAddMemberActivityMembersInjector implements MembersInjector<ExternalAuthAddMemberActivity> {

    /**
     * A direct field write with no null check, so the field cannot be private.
     */
    public static void injectSelectBaseModel(ExternalAuthAddMemberActivity instance, SelectBaseModel selectBaseModel) {
        instance.selectBaseModel = selectBaseModel;
    }
}
