/*
 * Fills the two SelectBaseModel fields of a BusinessStaffManageNewActivity through Dagger's
 * MembersInjector contract. The providers are captured once, and each injectMembers call asks each
 * of them for a value and hands it to a static setter that writes one field.
 */
package com.pelnono.work.ui.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pelnono.work.model.entity.SelectBaseModel;


public final class BusinessStaffManageNewActivityMembersInjector implements MembersInjector<BusinessStaffManageNewActivity> {
  private final Provider<SelectBaseModel> selectBaseModelProvider;

  private final Provider<SelectBaseModel> selectDepModelProvider;

  /**
   * Both parameters have the same type, so swapping them still compiles but puts each model into
   * the other field.
   */
  public BusinessStaffManageNewActivityMembersInjector(Provider<SelectBaseModel> selectBaseModelProvider, Provider<SelectBaseModel> selectDepModelProvider) {
    this.selectBaseModelProvider = selectBaseModelProvider;
    this.selectDepModelProvider = selectDepModelProvider;
  }

  public static MembersInjector<BusinessStaffManageNewActivity> create(Provider<SelectBaseModel> selectBaseModelProvider, Provider<SelectBaseModel> selectDepModelProvider) {
    return new BusinessStaffManageNewActivityMembersInjector(selectBaseModelProvider, selectDepModelProvider);
  }

  @Override
  public void injectMembers(BusinessStaffManageNewActivity instance) {
    // The base model is written before the department model. If the second provider throws, the
    // first field keeps its new value.
    injectSelectBaseModel(instance, selectBaseModelProvider.get());
    injectSelectDepModel(instance, selectDepModelProvider.get());
  }

    public static void injectSelectBaseModel(BusinessStaffManageNewActivity instance, SelectBaseModel selectBaseModel) {
        instance.selectBaseModel = selectBaseModel;
    }

    public static void injectSelectDepModel(BusinessStaffManageNewActivity instance, SelectBaseModel selectDepModel) {
        instance.selectDepModel = selectDepModel;
    }
}
