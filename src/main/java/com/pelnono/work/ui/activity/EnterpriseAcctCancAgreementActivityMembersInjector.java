/*
 * Sets the registerEnterpriseModel field of an EnterpriseAcctCancAgreementActivity. The Provider
 * passed to create or to the constructor is kept unchanged. Each injectMembers call asks it for a
 * value and writes that value through the public static injectRegisterEnterpriseModel.
 */
package com.pelnono.work.ui.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pelnono.work.model.entity.RegisterEnterpriseModel;

public final class EnterpriseAcctCancAgreementActivityMembersInjector implements MembersInjector<EnterpriseAcctCancAgreementActivity> {
  private final Provider<RegisterEnterpriseModel> registerEnterpriseModelProvider;

  public EnterpriseAcctCancAgreementActivityMembersInjector(Provider<RegisterEnterpriseModel> registerEnterpriseModelProvider) {
    this.registerEnterpriseModelProvider = registerEnterpriseModelProvider;
  }

  public static MembersInjector<EnterpriseAcctCancAgreementActivity> create(Provider<RegisterEnterpriseModel> registerEnterpriseModelProvider) {
    return new EnterpriseAcctCancAgreementActivityMembersInjector(registerEnterpriseModelProvider);
  }

  @Override
  public void injectMembers(EnterpriseAcctCancAgreementActivity instance) {
    // A new get() is made per call, so injecting two activities asks the provider twice.
    injectRegisterEnterpriseModel(instance, registerEnterpriseModelProvider.get());
  }
    public static void injectRegisterEnterpriseModel(     //injections for EnterpriseAcctCancAgreementActivity
            EnterpriseAcctCancAgreementActivity instance, RegisterEnterpriseModel registerEnterpriseModel) {
        // No null check, so whatever the provider returned, null included, lands in the field.
        instance.registerEnterpriseModel = registerEnterpriseModel;
    }
}
