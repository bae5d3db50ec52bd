/*
 * Injects a ZenreZoListAdapter, taken from its provider, into the shareDetailAdapter field of a
 * BaseShareDetailActivity.
 */
package com.pelnono.work.zenrezo.ui.base;

import com.pelnono.work.zenrezo.adapter.ZenreZoListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills shareDetailAdapter with a ZenreZoListAdapter by direct assignment, so the field must not
 * be private.
 */
public final class BaseShareDetailMembersInjector implements MembersInjector<BaseShareDetailActivity> {
  private final Provider<ZenreZoListAdapter> shareDetailAdapterProvider;

  /**
   * Stores the provider only; no adapter exists until injectMembers asks for one.
   */
  public BaseShareDetailMembersInjector(Provider<ZenreZoListAdapter> shareDetailAdapterProvider) {
    this.shareDetailAdapterProvider = shareDetailAdapterProvider;
  }

  public static void setShareDetailAdapter(BaseShareDetailActivity instance,
      ZenreZoListAdapter shareDetailAdapter) {
    instance.shareDetailAdapter = shareDetailAdapter;
  }

  @Override
  public void injectMembers(BaseShareDetailActivity instance) {
    // One get() per call; a second injection replaces the adapter with whatever the provider then
    // returns.
    setShareDetailAdapter(instance, shareDetailAdapterProvider.get());
  }
}
