/*
 * Supplies an EnterpriseCardActivity with its RegisterEnterpriseModel via Dagger's
 * MembersInjector. The factory method and the constructor only store the provider. The work
 * happens in injectMembers, which pulls one value per call and routes it through the static
 * setter.
 */
package com.pelnono.work.ui.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pelnono.work.model.entity.RegisterEnterpriseModel;


public final class EnterpriseCardActivityMembersInjector implements MembersInjector<EnterpriseCardActivity> {
  private final Provider<RegisterEnterpriseModel> registerEnterpriseModelProvider;

  public EnterpriseCardActivityMembersInjector(Provider<RegisterEnterpriseModel> registerEnterpriseModelProvider) {
    this.registerEnterpriseModelProvider = registerEnterpriseModelProvider;
  }

  public static MembersInjector<EnterpriseCardActivity> create(Provider<RegisterEnterpriseModel> registerEnterpriseModelProvider) {
    return new EnterpriseCardActivityMembersInjector(registerEnterpriseModelProvider);
  }

  @Override
  public void injectMembers(EnterpriseCardActivity instance) {
    // Whether repeated calls share one model depends on how the provider is bound, not on this
    // class.
    injectRegisterEnterpriseModel(instance, registerEnterpriseModelProvider.get());
  }

    /**
     * Direct field write with no null check, so a null model is stored as is.
     */
    public static void injectRegisterEnterpriseModel(EnterpriseCardActivity instance, RegisterEnterpriseModel registerEnterpriseModel) {
        instance.registerEnterpriseModel = registerEnterpriseModel;
    }
}
