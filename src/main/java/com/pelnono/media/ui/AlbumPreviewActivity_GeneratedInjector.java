package com.pelnono.media.ui;

/**
 * Implemented by the component that Hilt_AlbumPreviewActivity casts its generated component to when it injects
 * itself.
 */
public interface AlbumPreviewActivity_GeneratedInjector {
  void injectAlbumPreviewActivity(AlbumPreviewActivity albumPreviewActivity);
}
