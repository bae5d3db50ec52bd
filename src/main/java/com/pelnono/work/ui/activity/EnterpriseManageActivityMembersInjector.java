/*
 * Sets the addEnterpriseEntity field of an EnterpriseManageActivity under Dagger's MembersInjector
 * contract. The constructor stores a provider. Each injectMembers call obtains an
 * AddEnterpriseEntity from it and hands it to the static setter.
 */
package com.pelnono.work.ui.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pelnono.work.model.entity.AddEnterpriseEntity;


public final class EnterpriseManageActivityMembersInjector implements MembersInjector<EnterpriseManageActivity> {
  private final Provider<AddEnterpriseEntity> addEnterpriseEntityProvider;

  public EnterpriseManageActivityMembersInjector(Provider<AddEnterpriseEntity> addEnterpriseEntityProvider) {
    this.addEnterpriseEntityProvider = addEnterpriseEntityProvider;
  }

  public static MembersInjector<EnterpriseManageActivity> create(Provider<AddEnterpriseEntity> addEnterpriseEntityProvider) {
    return new EnterpriseManageActivityMembersInjector(addEnterpriseEntityProvider);
  }

  @Override
  public void injectMembers(EnterpriseManageActivity instance) {
    // Whether the entity is shared with other screens depends on the provider's binding.
    injectAddEnterpriseEntity(instance, addEnterpriseEntityProvider.get());
  }

    /**
     * Plain assignment that keeps whatever is passed, including null.
     */
    public static void injectAddEnterpriseEntity(EnterpriseManageActivity instance, AddEnterpriseEntity addEnterpriseEntity) {
        instance.addEnterpriseEntity = addEnterpriseEntity;
    }
}
