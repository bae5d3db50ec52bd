/*
 * Fills three fields of an EnterpriseSelectDepartmentActivity under Dagger's MembersInjector
 * contract: two SelectBaseModel values, selectBaseModel and selectStaff, and one
 * TransferPersonnelsParam. The three providers are captured once. injectMembers asks each in turn
 * and passes each value to a matching static setter, and the setters may also be called one by
 * one.
 */
package com.pelnono.work.ui.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pelnono.work.model.entity.SelectBaseModel;
import com.pelnono.work.model.param.TransferPersonnelsParam;


public final class EnterpriseSelectDepartmentActivityMembersInjector implements MembersInjector<EnterpriseSelectDepartmentActivity> {
  private final Provider<SelectBaseModel> selectBaseModelProvider;

  private final Provider<SelectBaseModel> selectStaffProvider;

  private final Provider<TransferPersonnelsParam> transferPersonnelsProvider;

  /**
   * The first two parameters share a type, so swapping them compiles yet sends each model to the
   * other field. Only the third parameter is checked by type.
   */
  public EnterpriseSelectDepartmentActivityMembersInjector(Provider<SelectBaseModel> selectBaseModelProvider, Provider<SelectBaseModel> selectStaffProvider, Provider<TransferPersonnelsParam> transferPersonnelsProvider) {
    this.selectBaseModelProvider = selectBaseModelProvider;
    this.selectStaffProvider = selectStaffProvider;
    this.transferPersonnelsProvider = transferPersonnelsProvider;
  }

  public static MembersInjector<EnterpriseSelectDepartmentActivity> create(Provider<SelectBaseModel> selectBaseModelProvider, Provider<SelectBaseModel> selectStaffProvider, Provider<TransferPersonnelsParam> transferPersonnelsProvider) {
    return new EnterpriseSelectDepartmentActivityMembersInjector(selectBaseModelProvider, selectStaffProvider, transferPersonnelsProvider);
  }

  @Override
  public void injectMembers(EnterpriseSelectDepartmentActivity instance) {
    // The fields are written in order base model, staff model, transfer param. If one provider
    // throws, the fields before it keep their new values and the rest are untouched.
    injectSelectBaseModel(instance, selectBaseModelProvider.get());
    injectSelectStaff(instance, selectStaffProvider.get());
    injectTransferPersonnels(instance, transferPersonnelsProvider.get());
  }

    public static void injectSelectBaseModel(EnterpriseSelectDepartmentActivity instance, SelectBaseModel selectBaseModel) {
        instance.selectBaseModel = selectBaseModel;
    }

    /**
     * Writes the staff selection into a field of the same type as selectBaseModel. Callers must
     * pick the setter deliberately, because the compiler cannot tell the two apart.
     */
    public static void injectSelectStaff(EnterpriseSelectDepartmentActivity instance, SelectBaseModel selectStaff) {
        instance.selectStaff = selectStaff;
    }

    public static void injectTransferPersonnels(EnterpriseSelectDepartmentActivity instance, TransferPersonnelsParam transferPersonnels) {
        instance.transferPersonnels = transferPersonnels;
    }
}
