/*
 * Populates a GalleryPreviewActivity's adapter and contentModel from their providers. Each
 * injectMembers call asks each provider once, adapter first, and writes the results through the
 * two static setters, which also let code assign one field alone. The create factory only wraps
 * the constructor.
 */
package com.pelnono.basemoments.ui;

import com.pelnono.basemoments.adapter.GalleryPreviewAdapter;
import com.pelnono.basemoments.db.table.ContentModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GalleryPreviewActivityMembersInjector implements MembersInjector<GalleryPreviewActivity> {
  private final Provider<GalleryPreviewAdapter> adapterProvider;

  private final Provider<ContentModel> contentModelProvider;

  public GalleryPreviewActivityMembersInjector(Provider<GalleryPreviewAdapter> adapterProvider, Provider<ContentModel> contentModelProvider) {
    this.adapterProvider = adapterProvider;
    this.contentModelProvider = contentModelProvider;
  }

  public static MembersInjector<GalleryPreviewActivity> create(Provider<GalleryPreviewAdapter> adapterProvider, Provider<ContentModel> contentModelProvider) {
    return new GalleryPreviewActivityMembersInjector(adapterProvider, contentModelProvider);
  }

  @Override
  public void injectMembers(GalleryPreviewActivity instance) {
    // Order matters only on failure: an exception from the adapter provider stops before the
    // content model provider is ever asked.
    injectAdapter(instance, adapterProvider.get());
    injectContentModel(instance, contentModelProvider.get());
  }

  public static void injectAdapter(GalleryPreviewActivity instance,
      GalleryPreviewAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectContentModel(GalleryPreviewActivity instance,
      ContentModel contentModel) {
    instance.contentModel = contentModel;
  }
}
