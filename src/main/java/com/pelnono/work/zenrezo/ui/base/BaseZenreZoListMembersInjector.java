package com.pelnono.work.zenrezo.ui.base;

import com.pelnono.work.zenrezo.adapter.ZenreZoListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the adapter field of BaseZenreZoListActivity by direct assignment, so that field must not
 * be private.
 */
public final class BaseZenreZoListMembersInjector implements MembersInjector<BaseZenreZoListActivity> {
  private final Provider<ZenreZoListAdapter> adapterProvider;

  public BaseZenreZoListMembersInjector(Provider<ZenreZoListAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static void setAdapter(BaseZenreZoListActivity instance, ZenreZoListAdapter adapter) {
    instance.adapter = adapter;
  }

  @Override
  public void injectMembers(BaseZenreZoListActivity instance) {
    // Each call takes a new get(), so the scope decides sharing.
    setAdapter(instance, adapterProvider.get());
  }
}
