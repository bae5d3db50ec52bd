/*
 * Supplies the adapter field of a LinkShortNumberActivity. injectMembers takes one
 * LinkShortNumberAdapter from the provider stored at construction and writes it through a static
 * setter that callers may also use directly.
 */
package com.pelnono.device.activity;

import com.pelnono.device.adapter.LinkShortNumberAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LinkShortNumberActivityMembersInjector implements MembersInjector<LinkShortNumberActivity> {
  private final Provider<LinkShortNumberAdapter> adapterProvider;

  public LinkShortNumberActivityMembersInjector(Provider<LinkShortNumberAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<LinkShortNumberActivity> create(Provider<LinkShortNumberAdapter> adapterProvider) {
    return new LinkShortNumberActivityMembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(LinkShortNumberActivity instance) {
    // The provider is asked when injection runs, once per call.
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectAdapter(LinkShortNumberActivity instance, LinkShortNumberAdapter adapter) {
    instance.adapter = adapter;
  }
}
