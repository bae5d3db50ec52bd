/*
 * Sets the selectBaseModel field of an EnterpriseModelStaffHideActivity from a Provider kept since
 * construction. Each injectMembers call gets one model and assigns it through the static
 * injectSelectBaseModel, which is also callable directly.
 */
package com.pelnono.work.ui.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pelnono.work.model.entity.SelectBaseModel;

public final class EnterpriseModelStaffHideActivityMembersInjector implements MembersInjector<EnterpriseModelStaffHideActivity> {
  private final Provider<SelectBaseModel> selectBaseModelProvider;

  public EnterpriseModelStaffHideActivityMembersInjector(Provider<SelectBaseModel> selectBaseModelProvider) {
    this.selectBaseModelProvider = selectBaseModelProvider;
  }

  public static MembersInjector<EnterpriseModelStaffHideActivity> create(Provider<SelectBaseModel> selectBaseModelProvider) {
    return new EnterpriseModelStaffHideActivityMembersInjector(selectBaseModelProvider);
  }

  @Override
  public void injectMembers(EnterpriseModelStaffHideActivity instance) {
    // Each call runs get() again. Sharing one model across activities is up to the provider's own
    // behaviour.
    injectSelectBaseModel(instance, selectBaseModelProvider.get());
  }

    public static void injectSelectBaseModel(     //injections for EnterpriseModelStaffHideActivity
            EnterpriseModelStaffHideActivity instance, SelectBaseModel selectBaseModel) {
        // Direct assignment, no null check.
        instance.selectBaseModel = selectBaseModel;
    }
}
