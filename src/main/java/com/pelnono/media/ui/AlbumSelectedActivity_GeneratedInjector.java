package com.pelnono.media.ui;

/**
 * Implemented by the component that Hilt_AlbumSelectedActivity casts its generated component to when it injects
 * itself.
 */
public interface AlbumSelectedActivity_GeneratedInjector {
  void injectAlbumSelectedActivity(AlbumSelectedActivity albumSelectedActivity);
}
