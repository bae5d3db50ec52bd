/*
 * Gives a ScanActivity its RegisterEnterpriseModel through Dagger's MembersInjector. The stored
 * provider is asked for a value on each injectMembers call. The value is then written by the
 * static setter.
 */
package com.pelnono.work.ui.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pelnono.work.model.entity.RegisterEnterpriseModel;


public final class ScanActivityMembersInjector implements MembersInjector<ScanActivity> {
  private final Provider<RegisterEnterpriseModel> registerEnterpriseModelProvider;

  public ScanActivityMembersInjector(Provider<RegisterEnterpriseModel> registerEnterpriseModelProvider) {
    this.registerEnterpriseModelProvider = registerEnterpriseModelProvider;
  }

  public static MembersInjector<ScanActivity> create(Provider<RegisterEnterpriseModel> registerEnterpriseModelProvider) {
    return new ScanActivityMembersInjector(registerEnterpriseModelProvider);
  }

  @Override
  public void injectMembers(ScanActivity instance) {
    // get() runs before the write, so a failure there leaves the field unchanged.
    injectRegisterEnterpriseModel(instance, registerEnterpriseModelProvider.get());
  }

    /**
     * No null checks on the instance or the model.
     */
    public static void injectRegisterEnterpriseModel(ScanActivity instance, RegisterEnterpriseModel registerEnterpriseModel) {
        instance.registerEnterpriseModel = registerEnterpriseModel;
    }
}
