/*
 * Injects a ParticipationPermissionAdapter, taken from its provider, into the prPermissionAdapter
 * field of a ZenreZoParticipationAuthActivity.
 */
package com.pelnono.work.zenrezo.ui;

import com.pelnono.work.zenrezo.adapter.ParticipationPermissionAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets prPermissionAdapter on ZenreZoParticipationAuthActivity by direct assignment, so that
 * field must stay non-private and reachable from this package.
 */
public final class ZenreZoParticipationAuthMembersInjector implements MembersInjector<ZenreZoParticipationAuthActivity> {
  private final Provider<ParticipationPermissionAdapter> prPermissionAdapterProvider;

  /**
   * Stores the provider only; nothing is requested from it until injectMembers runs.
   */
  public ZenreZoParticipationAuthMembersInjector(
      Provider<ParticipationPermissionAdapter> prPermissionAdapterProvider) {
    this.prPermissionAdapterProvider = prPermissionAdapterProvider;
  }

  public static void setPrPermissionAdapter(ZenreZoParticipationAuthActivity instance,
      ParticipationPermissionAdapter prPermissionAdapter) {
    instance.prPermissionAdapter = prPermissionAdapter;
  }

  @Override
  public void injectMembers(ZenreZoParticipationAuthActivity instance) {
    // Calls get() once per injection and overwrites prPermissionAdapter. If the provider throws,
    // the field keeps its earlier value.
    setPrPermissionAdapter(instance, prPermissionAdapterProvider.get());
  }
}
