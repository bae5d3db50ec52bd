/*
 * Sets BaseResidentListActivity's VisitorMemberAdapter during injection. injectMembers takes one
 * adapter from the provider for each call and passes it to the static injectAdapter, which the
 * component can also call on its own.
 */
package com.pelnono.componet_zalratec.activity.base;

import com.pelnono.componet_zalratec.adapter.VisitorMemberAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills BaseResidentListActivity.visitorMemberAdapter; the activities built on BaseResidentListActivity go through it too.
 */
public final class BaseResidentListMembersInjector implements MembersInjector<BaseResidentListActivity> {
  /**
   * Queried on every injectMembers call; its binding decides whether adapters are shared between
   * activities.
   */
  private final Provider<VisitorMemberAdapter> adapterProvider;

  public BaseResidentListMembersInjector(Provider<VisitorMemberAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<BaseResidentListActivity> create(Provider<VisitorMemberAdapter> adapterProvider) {
    return new BaseResidentListMembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(BaseResidentListActivity instance) {
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * The field is written directly, so it must be visible from this package.
   */
  public static void injectAdapter(BaseResidentListActivity instance, VisitorMemberAdapter adapter) {
    instance.visitorMemberAdapter = adapter;
  }
}
