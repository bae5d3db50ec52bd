/*
 * Fills MemberRoleActivity's roleAdapter from a provider that it asks on each injectMembers call.
 * The static setter lets code assign an adapter it already holds without a provider.
 */
package com.pelnono.work.auth.activity;

import com.pelnono.work.auth.adapter.MemberRoleAdapter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MemberRoleActivityMembersInjector implements MembersInjector<MemberRoleActivity> {
  private final Provider<MemberRoleAdapter> roleAdapterProvider;

  public MemberRoleActivityMembersInjector(Provider<MemberRoleAdapter> roleAdapterProvider) {
    this.roleAdapterProvider = roleAdapterProvider;
  }

  public static MembersInjector<MemberRoleActivity> create(Provider<MemberRoleAdapter> roleAdapterProvider) {
    return new MemberRoleActivityMembersInjector(roleAdapterProvider);
  }

  @Override
  public void injectMembers(MemberRoleActivity instance) {
    // The provider is asked here, at injection time, not when the injector is built.
    injectRoleAdapter(instance, roleAdapterProvider.get());
  }

  public static void injectRoleAdapter(MemberRoleActivity instance, MemberRoleAdapter roleAdapter) {
    instance.roleAdapter = roleAdapter;
  }
}
