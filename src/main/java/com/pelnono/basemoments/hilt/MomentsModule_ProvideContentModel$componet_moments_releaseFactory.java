/*
 * Produces each ContentModel by calling the given ContentModelFactory's createContentModel; get()
 * and the static provide method share that path. The null check makes a null from the factory fail
 * right away instead of reaching whoever asked for the model.
 */
package com.pelnono.basemoments.hilt;

import app.moments.ContentModelFactory;
import com.pelnono.basemoments.db.table.ContentModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Every get() calls the module again, and this class caches nothing. create() returns a new
 * factory each time.
 */
public final class MomentsModule_ProvideContentModel$componet_moments_releaseFactory implements Factory<ContentModel> {
  /**
   * Every get() calls createContentModel on this same factory instance.
   */
  private final ContentModelFactory module;

  public MomentsModule_ProvideContentModel$componet_moments_releaseFactory(ContentModelFactory module) {
    this.module = module;
  }

  @Override
  public ContentModel get() {
    return provideContentModel$componet_moments_release(module);
  }

  public static MomentsModule_ProvideContentModel$componet_moments_releaseFactory create(ContentModelFactory module) {
    return new MomentsModule_ProvideContentModel$componet_moments_releaseFactory(module);
  }

  public static ContentModel provideContentModel$componet_moments_release(ContentModelFactory module) {
    // Throws a NullPointerException when createContentModel returns null.
    return Preconditions.checkNotNullFromProvides(module.createContentModel());
  }
}
