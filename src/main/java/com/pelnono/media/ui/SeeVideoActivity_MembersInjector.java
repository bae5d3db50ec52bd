/*
 * Dagger members injector for SeeVideoActivity, filling two fields, adapter and
 * albumSelectionConfig. Providers are stored at construction, by the constructor or create.
 * injectMembers then pulls one value from each provider and hands it to a static helper, which
 * assigns the field directly. The helpers can also be called on their own to set a single field.
 */
package com.pelnono.media.ui;

import com.pelnono.media.adapter.AlbumPreviewAdapter;
import com.pelnono.media.hilt.AlbumSelectionConfig;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SeeVideoActivity_MembersInjector implements MembersInjector<SeeVideoActivity> {
  private final Provider<AlbumPreviewAdapter> adapterProvider;

  private final Provider<AlbumSelectionConfig> albumSelectionConfigProvider;

  public SeeVideoActivity_MembersInjector(Provider<AlbumPreviewAdapter> adapterProvider,
      Provider<AlbumSelectionConfig> albumSelectionConfigProvider) {
    this.adapterProvider = adapterProvider;
    this.albumSelectionConfigProvider = albumSelectionConfigProvider;
  }

  public static MembersInjector<SeeVideoActivity> create(
      Provider<AlbumPreviewAdapter> adapterProvider,
      Provider<AlbumSelectionConfig> albumSelectionConfigProvider) {
    return new SeeVideoActivity_MembersInjector(adapterProvider, albumSelectionConfigProvider);
  }

  @Override
  public void injectMembers(SeeVideoActivity instance) {
    // Adapter is assigned before the selection config. Each provider is asked for a value only
    // here, so neither field is set until injectMembers runs.
    injectAdapter(instance, adapterProvider.get());
    injectAlbumSelectionConfig(instance, albumSelectionConfigProvider.get());
  }

  public static void injectAdapter(SeeVideoActivity instance, AlbumPreviewAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectAlbumSelectionConfig(SeeVideoActivity instance,
      AlbumSelectionConfig albumSelectionConfig) {
    instance.albumSelectionConfig = albumSelectionConfig;
  }
}
