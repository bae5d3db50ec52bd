/*
 * Supplies AlbumSelectionConfig to the dependency graph from a MediaFactory module; get() and the
 * static provide method both end in module.createAlbumSelectionConfig(). Whether callers share one
 * config depends on that module method, not on this factory.
 */
package com.pelnono.media.hilt;

import app.media.MediaFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Every get() calls the module again, and this class caches nothing. create() returns a new
 * factory each time.
 */
public final class MediaModule_ProvideAlbumSelectionConfig$componet_media_releaseFactory implements Factory<AlbumSelectionConfig> {
  private final MediaFactory module;

  public MediaModule_ProvideAlbumSelectionConfig$componet_media_releaseFactory(MediaFactory module) {
    this.module = module;
  }

  @Override
  public AlbumSelectionConfig get() {
    return provideAlbumSelectionConfig$componet_media_release(module);
  }

  public static MediaModule_ProvideAlbumSelectionConfig$componet_media_releaseFactory create(MediaFactory module) {
    return new MediaModule_ProvideAlbumSelectionConfig$componet_media_releaseFactory(module);
  }

  public static AlbumSelectionConfig provideAlbumSelectionConfig$componet_media_release(MediaFactory module) {
    // A null from the module throws here instead of reaching an injected field.
    return Preconditions.checkNotNullFromProvides(module.createAlbumSelectionConfig());
  }
}
