/*
 * Fills the selectBaseModel field of an ExternalAuthAddMemberActivity. injectMembers takes one
 * SelectBaseModel from the provider handed to create() or the constructor and passes it to the
 * static setter, which other code can also call directly.
 */
package com.pelnono.work.external.ui;

import com.pelnono.work.model.entity.SelectBaseModel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ExternalAuthAddMemberActivityMembersInjector implements MembersInjector<ExternalAuthAddMemberActivity> {
    private final Provider<SelectBaseModel> selectBaseModelProvider;

    public ExternalAuthAddMemberActivityMembersInjector(Provider<SelectBaseModel> selectBaseModelProvider) {
        this.selectBaseModelProvider = selectBaseModelProvider;
    }

    public static MembersInjector<ExternalAuthAddMemberActivity> create(Provider<SelectBaseModel> selectBaseModelProvider) {
        return new ExternalAuthAddMemberActivityMembersInjector(selectBaseModelProvider);
    }

    @Override
    public void injectMembers(ExternalAuthAddMemberActivity instance) {
        // The provider is asked here, per activity, so each injection gets whatever get() returns
        // at that moment.
        injectSelectBaseModel(instance, selectBaseModelProvider.get());
    }

    public static void injectSelectBaseModel(ExternalAuthAddMemberActivity instance, SelectBaseModel selectBaseModel) {
        // Direct assignment; making selectBaseModel private or renaming it breaks this setter, and
        // a null argument is stored unchanged.
        instance.selectBaseModel = selectBaseModel;
    }
}
