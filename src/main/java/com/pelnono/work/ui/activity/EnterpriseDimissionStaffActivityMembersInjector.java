package com.pelnono.work.ui.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pelnono.work.model.param.AssignedAccountParam;


public final class EnterpriseDimissionStaffActivityMembersInjector implements MembersInjector<EnterpriseDimissionStaffActivity> {
  private final Provider<AssignedAccountParam> accountParamProvider;

  public EnterpriseDimissionStaffActivityMembersInjector(Provider<AssignedAccountParam> accountParamProvider) {
    this.accountParamProvider = accountParamProvider;
  }

  public static MembersInjector<EnterpriseDimissionStaffActivity> create(Provider<AssignedAccountParam> accountParamProvider) {
    return new EnterpriseDimissionStaffActivityMembersInjector(accountParamProvider);
  }

  @Override
  public void injectMembers(EnterpriseDimissionStaffActivity instance) {
    injectAccountParam(instance, accountParamProvider.get());
  }

    /**
     * Sets accountParam directly. A null argument clears it, and a second call overwrites the
     * first.
     */
    public static void injectAccountParam(EnterpriseDimissionStaffActivity instance, AssignedAccountParam accountParam) {
        instance.accountParam = accountParam;
    }
}
