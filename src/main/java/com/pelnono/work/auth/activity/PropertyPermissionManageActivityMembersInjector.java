/*
 * Fills PropertyPermissionManageActivity's permissionManageAdapter from a provider held since
 * construction. injectMembers asks the provider on each call. The static setter assigns an adapter
 * the caller already holds without going through the provider.
 */
package com.pelnono.work.auth.activity;

import com.pelnono.work.auth.adapter.PermissionManageAdapter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PropertyPermissionManageActivityMembersInjector implements MembersInjector<PropertyPermissionManageActivity> {
  private final Provider<PermissionManageAdapter> permissionManageAdapterProvider;

  public PropertyPermissionManageActivityMembersInjector(Provider<PermissionManageAdapter> permissionManageAdapterProvider) {
    this.permissionManageAdapterProvider = permissionManageAdapterProvider;
  }

  public static MembersInjector<PropertyPermissionManageActivity> create(Provider<PermissionManageAdapter> permissionManageAdapterProvider) {
    return new PropertyPermissionManageActivityMembersInjector(permissionManageAdapterProvider);
  }

  @Override
  public void injectMembers(PropertyPermissionManageActivity instance) {
    // The adapter is fetched from the provider at this point, so a provider that creates instances
    // is invoked once per injection.
    injectPermissionManageAdapter(instance, permissionManageAdapterProvider.get());
  }

  public static void injectPermissionManageAdapter(PropertyPermissionManageActivity instance,
      PermissionManageAdapter permissionManageAdapter) {
    instance.permissionManageAdapter = permissionManageAdapter;
  }
}
