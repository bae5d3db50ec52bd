/*
 * Injects a ZenreZoMainAuthAdapter, taken from its provider, into the mainAuthAdapter field of a
 * ZenreZoMainAuthActivity.
 */
package com.pelnono.work.zenrezo.ui;

import com.pelnono.work.zenrezo.adapter.ZenreZoMainAuthAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mainAuthAdapter on ZenreZoMainAuthActivity by direct assignment, so that field must not be
 * private.
 */
public final class ZenreZoMainAuthMembersInjector implements MembersInjector<ZenreZoMainAuthActivity> {
  private final Provider<ZenreZoMainAuthAdapter> mainAuthAdapterProvider;

  /**
   * Stores the provider only; no adapter is requested until injectMembers runs.
   */
  public ZenreZoMainAuthMembersInjector(Provider<ZenreZoMainAuthAdapter> mainAuthAdapterProvider) {
    this.mainAuthAdapterProvider = mainAuthAdapterProvider;
  }

  public static void setMainAuthAdapter(ZenreZoMainAuthActivity instance,
      ZenreZoMainAuthAdapter mainAuthAdapter) {
    instance.mainAuthAdapter = mainAuthAdapter;
  }

  @Override
  public void injectMembers(ZenreZoMainAuthActivity instance) {
    // Each call to injectMembers asks the provider again, so injecting twice may replace the
    // adapter.
    setMainAuthAdapter(instance, mainAuthAdapterProvider.get());
  }
}
