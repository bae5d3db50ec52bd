/*
 * Dagger members injector that assigns SystemPermissionDetailActivity's adapter field from a
 * Provider, either per call via injectMembers or directly through the static injectAdapter.
 */
package com.pelnono.setting;

import com.pelnono.adapter.SystemPermissionDetailAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemPermissionDetailActivityMembersInjector implements MembersInjector<SystemPermissionDetailActivity> {
  private final Provider<SystemPermissionDetailAdapter> adapterProvider;

  public SystemPermissionDetailActivityMembersInjector(Provider<SystemPermissionDetailAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<SystemPermissionDetailActivity> create(Provider<SystemPermissionDetailAdapter> adapterProvider) {
    return new SystemPermissionDetailActivityMembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(SystemPermissionDetailActivity instance) {
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Writes the field directly, so adapter must be non-private and visible within this package; the
   * value is stored exactly as passed.
   */
  public static void injectAdapter(SystemPermissionDetailActivity instance,
      SystemPermissionDetailAdapter adapter) {
    instance.adapter = adapter;
  }
}
