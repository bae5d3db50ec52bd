/*
 * Writes the selected-items screen's adapter field after construction; each injectMembers call
 * takes a fresh get() from the provider.
 */
package com.pelnono.media.ui;

import com.pelnono.media.adapter.AlbumBaseAdapter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the injected fields of an instance that already exists, each from its provider.
 */
public final class AlbumSelectedActivity_MembersInjector implements MembersInjector<AlbumSelectedActivity> {
  private final Provider<AlbumBaseAdapter> adapterProvider;

  public AlbumSelectedActivity_MembersInjector(Provider<AlbumBaseAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<AlbumSelectedActivity> create(Provider<AlbumBaseAdapter> adapterProvider) {
    return new AlbumSelectedActivity_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(AlbumSelectedActivity instance) {
    // The provider decides whether this is a new adapter or a shared one.
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectAdapter(AlbumSelectedActivity instance, AlbumBaseAdapter adapter) {
    // Direct write, so adapter must stay visible from this package.
    instance.adapter = adapter;
  }
}
