/*
 * Injects three SelectBaseModel fields of PropertyAddOrSetMemberAuthActivity, each from its own
 * provider. All three providers share one type, so the constructor and create tell them apart only
 * by parameter position. Swapping two arguments would put models into the wrong fields with no
 * type error. Each injectMembers call asks each provider once, in the order all-mechanism, base,
 * then department. The static setters assign a value directly and skip the providers.
 */
package com.pelnono.work.auth.activity;

import com.pelnono.work.model.entity.SelectBaseModel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PropertyAddOrSetMemberAuthActivityMembersInjector implements MembersInjector<PropertyAddOrSetMemberAuthActivity> {
  /**
   * Feeds selectAllMechanismModel, and is told apart from the other two providers only by name and
   * position.
   */
  private final Provider<SelectBaseModel> selectAllMechanismModelProvider;

  private final Provider<SelectBaseModel> selectBaseModelProvider;

  private final Provider<SelectBaseModel> selectDepartmentBaseModelProvider;

  public PropertyAddOrSetMemberAuthActivityMembersInjector(Provider<SelectBaseModel> selectAllMechanismModelProvider, Provider<SelectBaseModel> selectBaseModelProvider, Provider<SelectBaseModel> selectDepartmentBaseModelProvider) {
    this.selectAllMechanismModelProvider = selectAllMechanismModelProvider;
    this.selectBaseModelProvider = selectBaseModelProvider;
    this.selectDepartmentBaseModelProvider = selectDepartmentBaseModelProvider;
  }

  public static MembersInjector<PropertyAddOrSetMemberAuthActivity> create(Provider<SelectBaseModel> selectAllMechanismModelProvider, Provider<SelectBaseModel> selectBaseModelProvider, Provider<SelectBaseModel> selectDepartmentBaseModelProvider) {
    return new PropertyAddOrSetMemberAuthActivityMembersInjector(selectAllMechanismModelProvider, selectBaseModelProvider, selectDepartmentBaseModelProvider);
  }

  @Override
  public void injectMembers(PropertyAddOrSetMemberAuthActivity instance) {
    // Each provider is asked during this call, so any model creation happens at injection time.
    injectSelectAllMechanismModel(instance, selectAllMechanismModelProvider.get());
    injectSelectBaseModel(instance, selectBaseModelProvider.get());
    injectSelectDepartmentBaseModel(instance, selectDepartmentBaseModelProvider.get());
  }

  public static void injectSelectAllMechanismModel(PropertyAddOrSetMemberAuthActivity instance,
      SelectBaseModel selectAllMechanismModel) {
    instance.selectAllMechanismModel = selectAllMechanismModel;
  }

  public static void injectSelectBaseModel(PropertyAddOrSetMemberAuthActivity instance,
      SelectBaseModel selectBaseModel) {
    instance.selectBaseModel = selectBaseModel;
  }

  public static void injectSelectDepartmentBaseModel(PropertyAddOrSetMemberAuthActivity instance,
      SelectBaseModel selectDepartmentBaseModel) {
    instance.selectDepartmentBaseModel = selectDepartmentBaseModel;
  }
}
