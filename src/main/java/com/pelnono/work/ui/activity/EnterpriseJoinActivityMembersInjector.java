/*
 * Sets the RegisterEnterpriseModel on an EnterpriseJoinActivity following Dagger's MembersInjector
 * contract. The constructor keeps the provider. injectMembers then fetches one value per call and
 * delegates the assignment to the static setter, which can also be used directly.
 */
package com.pelnono.work.ui.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pelnono.work.model.entity.RegisterEnterpriseModel;


public final class EnterpriseJoinActivityMembersInjector implements MembersInjector<EnterpriseJoinActivity> {
  private final Provider<RegisterEnterpriseModel> registerEnterpriseModelProvider;

  public EnterpriseJoinActivityMembersInjector(Provider<RegisterEnterpriseModel> registerEnterpriseModelProvider) {
    this.registerEnterpriseModelProvider = registerEnterpriseModelProvider;
  }

  public static MembersInjector<EnterpriseJoinActivity> create(Provider<RegisterEnterpriseModel> registerEnterpriseModelProvider) {
    return new EnterpriseJoinActivityMembersInjector(registerEnterpriseModelProvider);
  }

  @Override
  public void injectMembers(EnterpriseJoinActivity instance) {
    // Each call fetches from the provider again and replaces any model set earlier.
    injectRegisterEnterpriseModel(instance, registerEnterpriseModelProvider.get());
  }

    /**
     * Assigns without a null check, so null from the caller is stored.
     */
    public static void injectRegisterEnterpriseModel(EnterpriseJoinActivity instance, RegisterEnterpriseModel registerEnterpriseModel) {
        instance.registerEnterpriseModel = registerEnterpriseModel;
    }
}
