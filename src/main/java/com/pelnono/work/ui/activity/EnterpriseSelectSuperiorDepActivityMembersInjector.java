/*
 * Sets the selectBaseModel field of an EnterpriseSelectSuperiorDepActivity through Dagger's
 * MembersInjector. One provider is stored at construction. Each injectMembers call pulls a value
 * from it and writes the value via the static setter.
 */
package com.pelnono.work.ui.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pelnono.work.model.entity.SelectBaseModel;


public final class EnterpriseSelectSuperiorDepActivityMembersInjector implements MembersInjector<EnterpriseSelectSuperiorDepActivity> {
  private final Provider<SelectBaseModel> selectBaseModelProvider;

  public EnterpriseSelectSuperiorDepActivityMembersInjector(Provider<SelectBaseModel> selectBaseModelProvider) {
    this.selectBaseModelProvider = selectBaseModelProvider;
  }

  public static MembersInjector<EnterpriseSelectSuperiorDepActivity> create(Provider<SelectBaseModel> selectBaseModelProvider) {
    return new EnterpriseSelectSuperiorDepActivityMembersInjector(selectBaseModelProvider);
  }

  @Override
  public void injectMembers(EnterpriseSelectSuperiorDepActivity instance) {
    // The value comes from get() on every call, so a repeat call can swap in a different model.
    injectSelectBaseModel(instance, selectBaseModelProvider.get());
  }

    /**
     * Plain field write, with no null check.
     */
    public static void injectSelectBaseModel(EnterpriseSelectSuperiorDepActivity instance, SelectBaseModel selectBaseModel) {
        instance.selectBaseModel = selectBaseModel;
    }
}
