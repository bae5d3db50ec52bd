/*
 * Sets the selectAllMechanismModel field of a ManagerPrivilegeExternalScopeActivity to a
 * SelectBaseModel. As a MembersInjector it takes the model from its provider; the static setter
 * lets a caller that already holds a model assign it directly.
 */
package com.pelnono.work.external.ui;

import com.pelnono.work.model.entity.SelectBaseModel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ManagerPrivilegeExternalScopeActivityMembersInjector implements MembersInjector<ManagerPrivilegeExternalScopeActivity> {
    /**
     * Queried only in injectMembers, so a provider that cannot supply a model fails at injection,
     * not at construction.
     */
    private final Provider<SelectBaseModel> selectAllMechanismModelProvider;

    public ManagerPrivilegeExternalScopeActivityMembersInjector(Provider<SelectBaseModel> selectAllMechanismModelProvider) {
        this.selectAllMechanismModelProvider = selectAllMechanismModelProvider;
    }

    public static MembersInjector<ManagerPrivilegeExternalScopeActivity> create(Provider<SelectBaseModel> selectAllMechanismModelProvider) {
        return new ManagerPrivilegeExternalScopeActivityMembersInjector(selectAllMechanismModelProvider);
    }

    @Override
    public void injectMembers(ManagerPrivilegeExternalScopeActivity instance) {
        // One get() per call; injecting the same activity twice replaces the field with the
        // provider's newer result.
        injectSelectAllMechanismModel(instance, selectAllMechanismModelProvider.get());
    }

    public static void injectSelectAllMechanismModel(ManagerPrivilegeExternalScopeActivity instance, SelectBaseModel selectAllMechanismModel) {
        // Direct field write: the field must stay visible to this package, and null is stored
        // unchanged.
        instance.selectAllMechanismModel = selectAllMechanismModel;
    }
}
