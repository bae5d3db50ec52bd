/*
 * Fills the selectBaseModel and selectDepModel fields of a ManagerPrivilegeAddActivity under
 * Dagger's MembersInjector contract. Both providers are stored at construction. Each injectMembers
 * call asks both for values and routes each value through its own static setter.
 */
package com.pelnono.work.ui.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pelnono.work.model.entity.SelectBaseModel;


public final class ManagerPrivilegeAddActivityMembersInjector implements MembersInjector<ManagerPrivilegeAddActivity> {
  private final Provider<SelectBaseModel> selectBaseModelProvider;

  private final Provider<SelectBaseModel> selectDepModelProvider;

  /**
   * The two providers share the SelectBaseModel type, so the compiler cannot catch them being
   * passed in swapped order.
   */
  public ManagerPrivilegeAddActivityMembersInjector(Provider<SelectBaseModel> selectBaseModelProvider, Provider<SelectBaseModel> selectDepModelProvider) {
    this.selectBaseModelProvider = selectBaseModelProvider;
    this.selectDepModelProvider = selectDepModelProvider;
  }

  public static MembersInjector<ManagerPrivilegeAddActivity> create(Provider<SelectBaseModel> selectBaseModelProvider, Provider<SelectBaseModel> selectDepModelProvider) {
    return new ManagerPrivilegeAddActivityMembersInjector(selectBaseModelProvider, selectDepModelProvider);
  }

  @Override
  public void injectMembers(ManagerPrivilegeAddActivity instance) {
    // The base model is written first. A throw from the department provider leaves the base field
    // already updated.
    injectSelectBaseModel(instance, selectBaseModelProvider.get());
    injectSelectDepModel(instance, selectDepModelProvider.get());
  }

    public static void injectSelectBaseModel(ManagerPrivilegeAddActivity instance, SelectBaseModel selectBaseModel) {
        instance.selectBaseModel = selectBaseModel;
    }

    public static void injectSelectDepModel(ManagerPrivilegeAddActivity instance, SelectBaseModel selectDepModel) {
        instance.selectDepModel = selectDepModel;
    }
}
