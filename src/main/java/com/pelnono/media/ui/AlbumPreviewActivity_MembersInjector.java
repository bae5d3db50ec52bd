/*
 * Sets two fields of the preview screen once the activity exists: its adapter and the album
 * selection config. injectMembers asks each provider once per call and writes the results through
 * the static setters. Callers can also use either setter alone to set one field.
 */
package com.pelnono.media.ui;

import com.pelnono.media.adapter.AlbumPreviewAdapter;
import com.pelnono.media.hilt.AlbumSelectionConfig;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the injected fields of an instance that already exists, each from its provider.
 */
public final class AlbumPreviewActivity_MembersInjector implements MembersInjector<AlbumPreviewActivity> {
  private final Provider<AlbumPreviewAdapter> adapterProvider;

  private final Provider<AlbumSelectionConfig> albumSelectionConfigProvider;

  public AlbumPreviewActivity_MembersInjector(Provider<AlbumPreviewAdapter> adapterProvider, Provider<AlbumSelectionConfig> albumSelectionConfigProvider) {
    this.adapterProvider = adapterProvider;
    this.albumSelectionConfigProvider = albumSelectionConfigProvider;
  }

  public static MembersInjector<AlbumPreviewActivity> create(Provider<AlbumPreviewAdapter> adapterProvider, Provider<AlbumSelectionConfig> albumSelectionConfigProvider) {
    return new AlbumPreviewActivity_MembersInjector(adapterProvider, albumSelectionConfigProvider);
  }

  @Override
  public void injectMembers(AlbumPreviewActivity instance) {
    // Adapter first, then config; each get() may build a new object or return a shared one, as its
    // provider decides.
    injectAdapter(instance, adapterProvider.get());
    injectAlbumSelectionConfig(instance, albumSelectionConfigProvider.get());
  }

  public static void injectAdapter(AlbumPreviewActivity instance, AlbumPreviewAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectAlbumSelectionConfig(AlbumPreviewActivity instance, AlbumSelectionConfig albumSelectionConfig) {
    // Direct field write, so the field must stay visible from this package.
    instance.albumSelectionConfig = albumSelectionConfig;
  }
}
