/*
 * Sets the picker screen's adapter field after the activity exists; each injectMembers call asks
 * the provider for an adapter and writes it through the static setter.
 */
package com.pelnono.media.ui;

import com.pelnono.media.adapter.AlbumPickerAdapter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the injected fields of an instance that already exists, each from its provider.
 */
public final class AlbumPickerActivity_MembersInjector implements MembersInjector<AlbumPickerActivity> {
  private final Provider<AlbumPickerAdapter> adapterProvider;

  public AlbumPickerActivity_MembersInjector(Provider<AlbumPickerAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<AlbumPickerActivity> create(Provider<AlbumPickerAdapter> adapterProvider) {
    return new AlbumPickerActivity_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(AlbumPickerActivity instance) {
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectAdapter(AlbumPickerActivity instance, AlbumPickerAdapter adapter) {
    // A direct field write, so adapter must stay visible from this package.
    instance.adapter = adapter;
  }
}
