package com.pelnono.media.ui;

/**
 * Implemented by the component that Hilt_GallerySimplePreviewActivity casts its generated component to when it injects
 * itself.
 */
public interface GallerySimplePreviewActivity_GeneratedInjector {
  void injectGallerySimplePreviewActivity(GallerySimplePreviewActivity gallerySimplePreviewActivity);
}
