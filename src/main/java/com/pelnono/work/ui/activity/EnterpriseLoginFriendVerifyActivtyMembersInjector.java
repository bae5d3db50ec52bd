/*
 * Injects a RegisterEnterpriseModel into an EnterpriseLoginFriendVerifyActivty using Dagger's
 * MembersInjector interface. The provider is kept from construction. injectMembers draws a value
 * from it each time and forwards it to the static setter, which performs the only field write.
 */
package com.pelnono.work.ui.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pelnono.work.model.entity.RegisterEnterpriseModel;


public final class EnterpriseLoginFriendVerifyActivtyMembersInjector implements MembersInjector<EnterpriseLoginFriendVerifyActivty> {
  private final Provider<RegisterEnterpriseModel> registerEnterpriseModelProvider;

  public EnterpriseLoginFriendVerifyActivtyMembersInjector(Provider<RegisterEnterpriseModel> registerEnterpriseModelProvider) {
    this.registerEnterpriseModelProvider = registerEnterpriseModelProvider;
  }

  public static MembersInjector<EnterpriseLoginFriendVerifyActivty> create(Provider<RegisterEnterpriseModel> registerEnterpriseModelProvider) {
    return new EnterpriseLoginFriendVerifyActivtyMembersInjector(registerEnterpriseModelProvider);
  }

  @Override
  public void injectMembers(EnterpriseLoginFriendVerifyActivty instance) {
    // Repeating the call replaces the field with the provider's next value.
    injectRegisterEnterpriseModel(instance, registerEnterpriseModelProvider.get());
  }

    /**
     * No null check on the instance or the model; a null instance throws NullPointerException
     * here.
     */
    public static void injectRegisterEnterpriseModel(EnterpriseLoginFriendVerifyActivty instance, RegisterEnterpriseModel registerEnterpriseModel) {
        instance.registerEnterpriseModel = registerEnterpriseModel;
    }
}
