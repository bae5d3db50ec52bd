/*
 * Sets the selectDepartmentBaseModel field of a ChooseExternalGroupActivity to a SelectBaseModel.
 * The model comes from a provider when the class is used as a MembersInjector, or is passed
 * straight to the static setter by a caller that already holds one.
 */
package com.pelnono.work.external.ui;

import com.pelnono.work.model.entity.SelectBaseModel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChooseExternalGroupActivityMembersInjector implements MembersInjector<ChooseExternalGroupActivity> {
    /**
     * Read only inside injectMembers, never in the constructor, so a provider that cannot yet
     * supply a model fails only at injection time.
     */
    private final Provider<SelectBaseModel> selectDepartmentBaseModelProvider;

    public ChooseExternalGroupActivityMembersInjector(Provider<SelectBaseModel> selectDepartmentBaseModelProvider) {
        this.selectDepartmentBaseModelProvider = selectDepartmentBaseModelProvider;
    }

    public static MembersInjector<ChooseExternalGroupActivity> create(Provider<SelectBaseModel> selectDepartmentBaseModelProvider) {
        return new ChooseExternalGroupActivityMembersInjector(selectDepartmentBaseModelProvider);
    }

    @Override
    public void injectMembers(ChooseExternalGroupActivity instance) {
        // Each call makes one fresh get(); whether two activities end up sharing a model depends
        // on how the provider is scoped.
        injectSelectDepartmentBaseModel(instance, selectDepartmentBaseModelProvider.get());
    }

    public static void injectSelectDepartmentBaseModel(ChooseExternalGroupActivity instance,
                                                       SelectBaseModel selectDepartmentBaseModel) {
        // Plain field write: the field must stay visible to this package, and whatever is passed,
        // null included, is stored as is.
        instance.selectDepartmentBaseModel = selectDepartmentBaseModel;
    }
}
