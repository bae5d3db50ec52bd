/*
 * Fills the registerEnterpriseModel field of a ChooseLoginEnterpriseActivity from a Provider held
 * since construction. injectMembers gets one value from the provider and hands it to the static
 * injectRegisterEnterpriseModel, which does the assignment. That setter can also be called on its
 * own with a ready model.
 */
package com.pelnono.work.ui.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pelnono.work.model.entity.RegisterEnterpriseModel;

public final class ChooseLoginEnterpriseActivityMembersInjector implements MembersInjector<ChooseLoginEnterpriseActivity> {
  private final Provider<RegisterEnterpriseModel> registerEnterpriseModelProvider;

  public ChooseLoginEnterpriseActivityMembersInjector(Provider<RegisterEnterpriseModel> registerEnterpriseModelProvider) {
    this.registerEnterpriseModelProvider = registerEnterpriseModelProvider;
  }

  public static MembersInjector<ChooseLoginEnterpriseActivity> create(Provider<RegisterEnterpriseModel> registerEnterpriseModelProvider) {
    return new ChooseLoginEnterpriseActivityMembersInjector(registerEnterpriseModelProvider);
  }

  @Override
  public void injectMembers(ChooseLoginEnterpriseActivity instance) {
    // get() runs on every injection. Whether repeated injections share one model depends on the
    // provider, not on this class.
    injectRegisterEnterpriseModel(instance, registerEnterpriseModelProvider.get());
  }
    public static void injectRegisterEnterpriseModel(     //injections for ChooseLoginEnterpriseActivity
            ChooseLoginEnterpriseActivity instance, RegisterEnterpriseModel registerEnterpriseModel) {
        instance.registerEnterpriseModel = registerEnterpriseModel;
    }
}
