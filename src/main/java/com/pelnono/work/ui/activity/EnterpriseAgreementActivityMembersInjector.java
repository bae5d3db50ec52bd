/*
 * Sets the registerEnterpriseModel field of an EnterpriseAgreementActivity under Dagger's
 * MembersInjector contract. The provider is stored once. Every injectMembers call asks it for a
 * fresh value and passes that value to the static setter, which can also be called on its own
 * without a provider.
 */
package com.pelnono.work.ui.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pelnono.work.model.entity.RegisterEnterpriseModel;


public final class EnterpriseAgreementActivityMembersInjector implements MembersInjector<EnterpriseAgreementActivity> {
  private final Provider<RegisterEnterpriseModel> registerEnterpriseModelProvider;

  public EnterpriseAgreementActivityMembersInjector(Provider<RegisterEnterpriseModel> registerEnterpriseModelProvider) {
    this.registerEnterpriseModelProvider = registerEnterpriseModelProvider;
  }

  public static MembersInjector<EnterpriseAgreementActivity> create(Provider<RegisterEnterpriseModel> registerEnterpriseModelProvider) {
    return new EnterpriseAgreementActivityMembersInjector(registerEnterpriseModelProvider);
  }

  @Override
  public void injectMembers(EnterpriseAgreementActivity instance) {
    // The provider is asked before the field is written, so a null instance fails with a
    // NullPointerException only after get() has run.
    injectRegisterEnterpriseModel(instance, registerEnterpriseModelProvider.get());
  }

    /**
     * Writes the field directly, so that field must stay reachable from this package.
     */
    public static void injectRegisterEnterpriseModel(EnterpriseAgreementActivity instance, RegisterEnterpriseModel registerEnterpriseModel) {
        instance.registerEnterpriseModel = registerEnterpriseModel;
    }
}
