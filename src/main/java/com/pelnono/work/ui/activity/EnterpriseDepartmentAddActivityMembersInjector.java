/*
 * Fills the selectBaseModel field of an EnterpriseDepartmentAddActivity using Dagger's
 * MembersInjector. One provider is stored at construction. Each injectMembers call takes a value
 * from it and writes that value through the static setter below.
 */
package com.pelnono.work.ui.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pelnono.work.model.entity.SelectBaseModel;


public final class EnterpriseDepartmentAddActivityMembersInjector implements MembersInjector<EnterpriseDepartmentAddActivity> {
  private final Provider<SelectBaseModel> selectBaseModelProvider;

  public EnterpriseDepartmentAddActivityMembersInjector(Provider<SelectBaseModel> selectBaseModelProvider) {
    this.selectBaseModelProvider = selectBaseModelProvider;
  }

  public static MembersInjector<EnterpriseDepartmentAddActivity> create(Provider<SelectBaseModel> selectBaseModelProvider) {
    return new EnterpriseDepartmentAddActivityMembersInjector(selectBaseModelProvider);
  }

  @Override
  public void injectMembers(EnterpriseDepartmentAddActivity instance) {
    // The provider's get() runs before the field write, so an exception from it leaves the field
    // unchanged.
    injectSelectBaseModel(instance, selectBaseModelProvider.get());
  }

    /**
     * A plain field write, so the field must stay visible to this package.
     */
    public static void injectSelectBaseModel(EnterpriseDepartmentAddActivity instance, SelectBaseModel selectBaseModel) {
        instance.selectBaseModel = selectBaseModel;
    }
}
