/*
 * Fills the accountParam field of a BindMobileActivity from a stored Provider. The constructor and
 * create only keep the provider. Each injectMembers call fetches one value with get() and writes
 * it through the static injectAccountParam, which callers can also use directly when they already
 * have a value.
 */
package com.pelnono.work.ui.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pelnono.work.model.param.AssignedAccountParam;

public final class BindMobileActivityMembersInjector implements MembersInjector<BindMobileActivity> {
  private final Provider<AssignedAccountParam> accountParamProvider;

  public BindMobileActivityMembersInjector(Provider<AssignedAccountParam> accountParamProvider) {
    this.accountParamProvider = accountParamProvider;
  }

  public static MembersInjector<BindMobileActivity> create(Provider<AssignedAccountParam> accountParamProvider) {
    return new BindMobileActivityMembersInjector(accountParamProvider);
  }

  @Override
  public void injectMembers(BindMobileActivity instance) {
    injectAccountParam(instance, accountParamProvider.get());
  }


    public static void injectAccountParam(     //injections for BindMobileActivity
            BindMobileActivity instance, AssignedAccountParam accountParam) {
        // A plain field write with no null check, so a null value is stored as it is.
        instance.accountParam = accountParam;
    }
}
