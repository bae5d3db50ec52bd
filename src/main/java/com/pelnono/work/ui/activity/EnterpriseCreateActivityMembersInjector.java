/*
 * Gives an EnterpriseCreateActivity its RegisterEnterpriseModel through Dagger's MembersInjector
 * contract. The provider captured at construction is asked for a value on each injectMembers call,
 * and the value goes through a static setter that also serves callers holding a ready model.
 */
package com.pelnono.work.ui.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pelnono.work.model.entity.RegisterEnterpriseModel;


public final class EnterpriseCreateActivityMembersInjector implements MembersInjector<EnterpriseCreateActivity> {
  private final Provider<RegisterEnterpriseModel> registerEnterpriseModelProvider;

  public EnterpriseCreateActivityMembersInjector(Provider<RegisterEnterpriseModel> registerEnterpriseModelProvider) {
    this.registerEnterpriseModelProvider = registerEnterpriseModelProvider;
  }

  public static MembersInjector<EnterpriseCreateActivity> create(Provider<RegisterEnterpriseModel> registerEnterpriseModelProvider) {
    return new EnterpriseCreateActivityMembersInjector(registerEnterpriseModelProvider);
  }

  @Override
  public void injectMembers(EnterpriseCreateActivity instance) {
    // Calling this again overwrites the field with whatever the provider returns next.
    injectRegisterEnterpriseModel(instance, registerEnterpriseModelProvider.get());
  }

    /**
     * Assigns the field directly and does not check for null, on either the instance or the model.
     */
    public static void injectRegisterEnterpriseModel(EnterpriseCreateActivity instance, RegisterEnterpriseModel registerEnterpriseModel) {
        instance.registerEnterpriseModel = registerEnterpriseModel;
    }
}
