/*
 * Sets a MomentsSelectUserActivity's adapter from a ContactsSelectAdapter provider; it takes no
 * ContentModel provider. injectMembers requests one adapter per call and passes the write to the
 * static injectAdapter.
 */
package com.pelnono.basemoments.ui;

import com.pelnono.basemoments.adapter.ContactsSelectAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MomentsSelectUserActivityMembersInjector implements MembersInjector<MomentsSelectUserActivity> {
  private final Provider<ContactsSelectAdapter> adapterProvider;

  public MomentsSelectUserActivityMembersInjector(Provider<ContactsSelectAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<MomentsSelectUserActivity> create(Provider<ContactsSelectAdapter> adapterProvider) {
    return new MomentsSelectUserActivityMembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(MomentsSelectUserActivity instance) {
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectAdapter(MomentsSelectUserActivity instance,
      ContactsSelectAdapter adapter) {
    // Calling injectMembers again replaces the previous adapter.
    instance.adapter = adapter;
  }
}
