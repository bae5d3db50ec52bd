/*
 * Supplies MediaInfo from a MediaFactory module. get() delegates to the static provide method,
 * which can also be called without a factory instance. Whether callers share one object depends on
 * createMediaInfo(), not on this class.
 */
package com.pelnono.media.hilt;

import app.media.MediaFactory;
import com.pelnono.media.model.MediaInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Every get() calls the module again, and this class caches nothing. create() returns a new
 * factory each time.
 */
public final class MediaModule_ProvideMediaInfo$componet_media_releaseFactory implements Factory<MediaInfo> {
  private final MediaFactory module;

  public MediaModule_ProvideMediaInfo$componet_media_releaseFactory(MediaFactory module) {
    this.module = module;
  }

  @Override
  public MediaInfo get() {
    return provideMediaInfo$componet_media_release(module);
  }

  public static MediaModule_ProvideMediaInfo$componet_media_releaseFactory create(MediaFactory module) {
    return new MediaModule_ProvideMediaInfo$componet_media_releaseFactory(module);
  }

  public static MediaInfo provideMediaInfo$componet_media_release(MediaFactory module) {
    // Rejects a null from the module with an exception at provision time.
    return Preconditions.checkNotNullFromProvides(module.createMediaInfo());
  }
}
