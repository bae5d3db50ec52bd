/*
 * Fills the simple preview screen's adapter and selection config once the activity exists.
 * injectMembers calls each provider once and stores the results through two static setters. The
 * setters also work on their own, so one field can be set without the other.
 */
package com.pelnono.media.ui;

import com.pelnono.media.adapter.GallerySimplePreviewAdapter;
import com.pelnono.media.hilt.AlbumSelectionConfig;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the injected fields of an instance that already exists, each from its provider.
 */
public final class GallerySimplePreviewActivity_MembersInjector implements MembersInjector<GallerySimplePreviewActivity> {
  private final Provider<GallerySimplePreviewAdapter> adapterProvider;

  private final Provider<AlbumSelectionConfig> albumSelectionConfigProvider;

  public GallerySimplePreviewActivity_MembersInjector(Provider<GallerySimplePreviewAdapter> adapterProvider, Provider<AlbumSelectionConfig> albumSelectionConfigProvider) {
    this.adapterProvider = adapterProvider;
    this.albumSelectionConfigProvider = albumSelectionConfigProvider;
  }

  public static MembersInjector<GallerySimplePreviewActivity> create(Provider<GallerySimplePreviewAdapter> adapterProvider, Provider<AlbumSelectionConfig> albumSelectionConfigProvider) {
    return new GallerySimplePreviewActivity_MembersInjector(adapterProvider, albumSelectionConfigProvider);
  }

  @Override
  public void injectMembers(GallerySimplePreviewActivity instance) {
    // The adapter is set before the config; each provider decides whether get() returns a new or a
    // shared object.
    injectAdapter(instance, adapterProvider.get());
    injectAlbumSelectionConfig(instance, albumSelectionConfigProvider.get());
  }

  public static void injectAdapter(GallerySimplePreviewActivity instance, GallerySimplePreviewAdapter adapter) {
    // Both setters write fields directly, so those fields must stay visible from this package.
    instance.adapter = adapter;
  }

  public static void injectAlbumSelectionConfig(GallerySimplePreviewActivity instance, AlbumSelectionConfig albumSelectionConfig) {
    instance.albumSelectionConfig = albumSelectionConfig;
  }
}
