/*
 * Dagger members injector supplying SystemPermissionManageActivity's adapter field from a
 * Provider; create() is a static factory equivalent to the constructor.
 */
package com.pelnono.setting;

import com.pelnono.user.adapter.SystemPermissionManageAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemPermissionManageActivityMembersInjector implements MembersInjector<SystemPermissionManageActivity> {
  private final Provider<SystemPermissionManageAdapter> adapterProvider;

  public SystemPermissionManageActivityMembersInjector(Provider<SystemPermissionManageAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<SystemPermissionManageActivity> create(Provider<SystemPermissionManageAdapter> adapterProvider) {
    return new SystemPermissionManageActivityMembersInjector(adapterProvider);
  }

  /**
   * Each call fetches an adapter from the provider and passes it to injectAdapter, so two
   * injections may assign different instances depending on the binding's scope.
   */
  @Override
  public void injectMembers(SystemPermissionManageActivity instance) {
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectAdapter(SystemPermissionManageActivity instance,
      SystemPermissionManageAdapter adapter) {
    instance.adapter = adapter;
  }
}
