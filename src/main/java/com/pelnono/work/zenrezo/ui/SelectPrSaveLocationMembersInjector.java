/*
 * Injects a SelectPrSaveLocationAdapter, taken from its provider, into the adapter field of a
 * SelectPrSaveLocationActivity.
 */
package com.pelnono.work.zenrezo.ui;

import com.pelnono.work.zenrezo.adapter.SelectPrSaveLocationAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectPrSaveLocationMembersInjector implements MembersInjector<SelectPrSaveLocationActivity> {
  private final Provider<SelectPrSaveLocationAdapter> adapterProvider;

  public SelectPrSaveLocationMembersInjector(Provider<SelectPrSaveLocationAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  /**
   * Static, so callers need no injector instance. It writes the field directly, so adapter must
   * not be private.
   */
  public static void setAdapter(SelectPrSaveLocationActivity instance,
      SelectPrSaveLocationAdapter adapter) {
    instance.adapter = adapter;
  }

  @Override
  public void injectMembers(SelectPrSaveLocationActivity instance) {
    setAdapter(instance, adapterProvider.get());
  }
}
