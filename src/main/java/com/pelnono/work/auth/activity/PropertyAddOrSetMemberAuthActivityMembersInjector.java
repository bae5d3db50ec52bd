package com.pelnono.work.auth.activity;

import com.pelnono.work.model.entity.SelectBaseModel;

import dagger.MembersInjector;

/**
 * All three fields share the type SelectBaseModel, so the compiler cannot catch an argument passed
 * to the wrong setter. Each setter writes its field directly.
 */
public final class PropertyAddOrSetMemberAuthActivityMembersInjector implements MembersInjector<PropertyAddOrSetMemberAuthActivity> {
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
