/*
 * Supplies a SwitchEnterpriseActivity with its RegisterEnterpriseModel under Dagger's
 * MembersInjector contract. The constructor keeps one provider. injectMembers fetches a value from
 * it on every call and passes it to the static setter, which other code can also call directly.
 */
package com.pelnono.work.ui.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pelnono.work.model.entity.RegisterEnterpriseModel;


public final class SwitchEnterpriseActivityMembersInjector implements MembersInjector<SwitchEnterpriseActivity> {
  private final Provider<RegisterEnterpriseModel> registerEnterpriseModelProvider;

  public SwitchEnterpriseActivityMembersInjector(Provider<RegisterEnterpriseModel> registerEnterpriseModelProvider) {
    this.registerEnterpriseModelProvider = registerEnterpriseModelProvider;
  }

  public static MembersInjector<SwitchEnterpriseActivity> create(Provider<RegisterEnterpriseModel> registerEnterpriseModelProvider) {
    return new SwitchEnterpriseActivityMembersInjector(registerEnterpriseModelProvider);
  }

  @Override
  public void injectMembers(SwitchEnterpriseActivity instance) {
    // Each call overwrites the field with whatever the provider returns at that moment.
    injectRegisterEnterpriseModel(instance, registerEnterpriseModelProvider.get());
  }

    /**
     * Plain field assignment, so the field must stay visible to this package.
     */
    public static void injectRegisterEnterpriseModel(SwitchEnterpriseActivity instance, RegisterEnterpriseModel registerEnterpriseModel) {
        instance.registerEnterpriseModel = registerEnterpriseModel;
    }
}
