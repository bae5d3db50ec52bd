/*
 * Fills the port adapter field of a ChargePileDetailActivity. injectMembers takes one adapter from
 * the provider given at construction and passes it to a static setter, which can also be called
 * alone with a ready adapter.
 */
package com.pelnono.device.activity;

import com.pelnono.device.adapter.ChargeDetailPortAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChargePileDetailActivityMembersInjector implements MembersInjector<ChargePileDetailActivity> {
  private final Provider<ChargeDetailPortAdapter> mPortAdapterProvider;

  public ChargePileDetailActivityMembersInjector(Provider<ChargeDetailPortAdapter> mPortAdapterProvider) {
    this.mPortAdapterProvider = mPortAdapterProvider;
  }

  public static MembersInjector<ChargePileDetailActivity> create(Provider<ChargeDetailPortAdapter> mPortAdapterProvider) {
    return new ChargePileDetailActivityMembersInjector(mPortAdapterProvider);
  }

  @Override
  public void injectMembers(ChargePileDetailActivity instance) {
    // One get per injection, so injecting the same activity again overwrites the field with
    // whatever the provider returns then.
    injectPortAdapter(instance, mPortAdapterProvider.get());
  }

  public static void injectPortAdapter(ChargePileDetailActivity instance,
      ChargeDetailPortAdapter mPortAdapter) {
    instance.mPortAdapter = mPortAdapter;
  }
}
