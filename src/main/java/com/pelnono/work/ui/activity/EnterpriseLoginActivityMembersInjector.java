/*
 * Provides an EnterpriseLoginActivity with its RegisterEnterpriseModel through Dagger's
 * MembersInjector. The stored provider is asked for a value on every injectMembers call. That
 * value is written by the static setter, which other code may call with a model it already holds.
 */
package com.pelnono.work.ui.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pelnono.work.model.entity.RegisterEnterpriseModel;


public final class EnterpriseLoginActivityMembersInjector implements MembersInjector<EnterpriseLoginActivity> {
  private final Provider<RegisterEnterpriseModel> registerEnterpriseModelProvider;

  public EnterpriseLoginActivityMembersInjector(Provider<RegisterEnterpriseModel> registerEnterpriseModelProvider) {
    this.registerEnterpriseModelProvider = registerEnterpriseModelProvider;
  }

  public static MembersInjector<EnterpriseLoginActivity> create(Provider<RegisterEnterpriseModel> registerEnterpriseModelProvider) {
    return new EnterpriseLoginActivityMembersInjector(registerEnterpriseModelProvider);
  }

  @Override
  public void injectMembers(EnterpriseLoginActivity instance) {
    // An exception from get() propagates before any field is touched.
    injectRegisterEnterpriseModel(instance, registerEnterpriseModelProvider.get());
  }

    /**
     * Writes the field directly, so the field must not be made private.
     */
    public static void injectRegisterEnterpriseModel(EnterpriseLoginActivity instance, RegisterEnterpriseModel registerEnterpriseModel) {
        instance.registerEnterpriseModel = registerEnterpriseModel;
    }
}
