package com.pelnono.media.ui;

/**
 * Implemented by the component that Hilt_AlbumPickerActivity casts its generated component to when it injects
 * itself.
 */
public interface AlbumPickerActivity_GeneratedInjector {
  void injectAlbumPickerActivity(AlbumPickerActivity albumPickerActivity);
}
