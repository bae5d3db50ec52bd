/*
 * Sets the selectAllMechanismModel field of a ManagerPrivilegeScopeActivity using Dagger's
 * MembersInjector. One provider is captured at construction. Each injectMembers call fetches a
 * SelectBaseModel from it and assigns it through the static setter.
 */
package com.pelnono.work.ui.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pelnono.work.model.entity.SelectBaseModel;


public final class ManagerPrivilegeScopeActivityMembersInjector implements MembersInjector<ManagerPrivilegeScopeActivity> {
  private final Provider<SelectBaseModel> selectAllMechanismModelProvider;

  public ManagerPrivilegeScopeActivityMembersInjector(Provider<SelectBaseModel> selectAllMechanismModelProvider) {
    this.selectAllMechanismModelProvider = selectAllMechanismModelProvider;
  }

  public static MembersInjector<ManagerPrivilegeScopeActivity> create(Provider<SelectBaseModel> selectAllMechanismModelProvider) {
    return new ManagerPrivilegeScopeActivityMembersInjector(selectAllMechanismModelProvider);
  }

  @Override
  public void injectMembers(ManagerPrivilegeScopeActivity instance) {
    // Re-running injection replaces the field with the provider's next value.
    injectSelectAllMechanismModel(instance, selectAllMechanismModelProvider.get());
  }

    /**
     * Direct assignment, so the field must stay reachable from this package, and null is stored as
     * given.
     */
    public static void injectSelectAllMechanismModel(ManagerPrivilegeScopeActivity instance, SelectBaseModel selectAllMechanismModel) {
        instance.selectAllMechanismModel = selectAllMechanismModel;
    }
}
