/*
 * Fills the registerEnterpriseModel field of an EnterpriseRegisterInfoActivity through Dagger's
 * MembersInjector contract. create and the constructor only keep the provider. Every injectMembers
 * call fetches a value from it and assigns the value through the static setter, which works
 * without the provider too.
 */
package com.pelnono.work.ui.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pelnono.work.model.entity.RegisterEnterpriseModel;


public final class EnterpriseRegisterInfoActivityMembersInjector implements MembersInjector<EnterpriseRegisterInfoActivity> {
  private final Provider<RegisterEnterpriseModel> registerEnterpriseModelProvider;

  public EnterpriseRegisterInfoActivityMembersInjector(Provider<RegisterEnterpriseModel> registerEnterpriseModelProvider) {
    this.registerEnterpriseModelProvider = registerEnterpriseModelProvider;
  }

  public static MembersInjector<EnterpriseRegisterInfoActivity> create(Provider<RegisterEnterpriseModel> registerEnterpriseModelProvider) {
    return new EnterpriseRegisterInfoActivityMembersInjector(registerEnterpriseModelProvider);
  }

  @Override
  public void injectMembers(EnterpriseRegisterInfoActivity instance) {
    // A later call overwrites the field with the provider's next result.
    injectRegisterEnterpriseModel(instance, registerEnterpriseModelProvider.get());
  }

    /**
     * No null checks, so a null instance throws and a null model is stored.
     */
    public static void injectRegisterEnterpriseModel(EnterpriseRegisterInfoActivity instance, RegisterEnterpriseModel registerEnterpriseModel) {
        instance.registerEnterpriseModel = registerEnterpriseModel;
    }
}
