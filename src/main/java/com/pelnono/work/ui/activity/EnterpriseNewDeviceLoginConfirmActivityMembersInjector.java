/*
 * Gives an EnterpriseNewDeviceLoginConfirmActivity its RegisterEnterpriseModel through Dagger's
 * MembersInjector. The provider is held from construction. Each injectMembers call asks it for a
 * value and delegates the write to a static setter, which code outside the injector can also call
 * with its own model.
 */
package com.pelnono.work.ui.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pelnono.work.model.entity.RegisterEnterpriseModel;


public final class EnterpriseNewDeviceLoginConfirmActivityMembersInjector implements MembersInjector<EnterpriseNewDeviceLoginConfirmActivity> {
  private final Provider<RegisterEnterpriseModel> registerEnterpriseModelProvider;

  public EnterpriseNewDeviceLoginConfirmActivityMembersInjector(Provider<RegisterEnterpriseModel> registerEnterpriseModelProvider) {
    this.registerEnterpriseModelProvider = registerEnterpriseModelProvider;
  }

  public static MembersInjector<EnterpriseNewDeviceLoginConfirmActivity> create(Provider<RegisterEnterpriseModel> registerEnterpriseModelProvider) {
    return new EnterpriseNewDeviceLoginConfirmActivityMembersInjector(registerEnterpriseModelProvider);
  }

  @Override
  public void injectMembers(EnterpriseNewDeviceLoginConfirmActivity instance) {
    // The provider is consulted before the write, so a failing get() leaves the field unchanged.
    injectRegisterEnterpriseModel(instance, registerEnterpriseModelProvider.get());
  }

    /**
     * Direct field assignment, which needs the field to stay accessible within this package.
     */
    public static void injectRegisterEnterpriseModel(EnterpriseNewDeviceLoginConfirmActivity instance, RegisterEnterpriseModel registerEnterpriseModel) {
        instance.registerEnterpriseModel = registerEnterpriseModel;
    }
}
