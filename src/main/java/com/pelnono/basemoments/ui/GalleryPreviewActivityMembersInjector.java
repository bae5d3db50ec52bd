package com.pelnono.basemoments.ui;

import com.pelnono.basemoments.adapter.GalleryPreviewAdapter;
import com.pelnono.basemoments.db.table.ContentModel;

import dagger.MembersInjector;

/**
 * Each static method assigns one field directly, so those activity fields cannot be private.
 */
public final class GalleryPreviewActivityMembersInjector implements MembersInjector<GalleryPreviewActivity> {
  public GalleryPreviewActivityMembersInjector() {
  }

  /**
   * Overwrites any adapter already set; a null argument is stored unchecked.
   */
  public static void injectAdapter(GalleryPreviewActivity instance,
      GalleryPreviewAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectContentModel(GalleryPreviewActivity instance,
      ContentModel contentModel) {
    instance.contentModel = contentModel;
  }
}
