/*
 * Fills two fields of an EnterpriseDepartmentFragment, selectBaseModel and transferPersonnels,
 * each from its own Provider held since construction. injectMembers fetches both values and writes
 * them through two public static setters, so either field can also be set alone.
 */
package com.pelnono.work.ui.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pelnono.work.model.entity.SelectBaseModel;
import com.pelnono.work.model.param.TransferPersonnelsParam;

public final class EnterpriseDepartmentFragmentMembersInjector implements MembersInjector<EnterpriseDepartmentFragment> {
  private final Provider<SelectBaseModel> selectBaseModelProvider;

  private final Provider<TransferPersonnelsParam> transferPersonnelsProvider;

  /**
   * Neither provider is checked here. A null one fails only later, when injectMembers calls get()
   * on it.
   */
  public EnterpriseDepartmentFragmentMembersInjector(Provider<SelectBaseModel> selectBaseModelProvider, Provider<TransferPersonnelsParam> transferPersonnelsProvider) {
    this.selectBaseModelProvider = selectBaseModelProvider;
    this.transferPersonnelsProvider = transferPersonnelsProvider;
  }

  public static MembersInjector<EnterpriseDepartmentFragment> create(Provider<SelectBaseModel> selectBaseModelProvider, Provider<TransferPersonnelsParam> transferPersonnelsProvider) {
    return new EnterpriseDepartmentFragmentMembersInjector(selectBaseModelProvider, transferPersonnelsProvider);
  }

  @Override
  public void injectMembers(EnterpriseDepartmentFragment instance) {
    // selectBaseModel is fetched and set first. If the second provider's get() then throws, the
    // fragment is left with only selectBaseModel set.
    injectSelectBaseModel(instance, selectBaseModelProvider.get());
    injectTransferPersonnels(instance, transferPersonnelsProvider.get());
  }

    public static void injectSelectBaseModel(     //injections for EnterpriseDepartmentFragment
            EnterpriseDepartmentFragment instance, SelectBaseModel selectBaseModel) {
        instance.selectBaseModel = selectBaseModel;
    }
    public static void injectTransferPersonnels(     //injections for EnterpriseDepartmentFragment
            EnterpriseDepartmentFragment instance, TransferPersonnelsParam transferPersonnels) {
        instance.transferPersonnels = transferPersonnels;
    }
}
