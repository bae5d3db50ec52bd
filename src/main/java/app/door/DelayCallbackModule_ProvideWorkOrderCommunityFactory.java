/*
 * Supplies TitleCallback from DelayCallbackModule.createWorkOrderCommunity, which returns a new
 * WorkOrderCommunityRouter. get() goes through the static provideWorkOrderCommunity, and
 * checkNotNullFromProvides throws a NullPointerException if the module returns null.
 */
package app.door;

import app.callback.TitleCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Every get() calls the module again, and this class caches nothing.
 */
public final class DelayCallbackModule_ProvideWorkOrderCommunityFactory implements Factory<TitleCallback> {
  private final DelayCallbackModule module;

  public DelayCallbackModule_ProvideWorkOrderCommunityFactory(DelayCallbackModule module) {
    this.module = module;
  }

  @Override
  public TitleCallback get() {
    return provideWorkOrderCommunity(module);
  }

  /**
   * Because it is static, this can be called with a module alone and no factory instance.
   */
  public static TitleCallback provideWorkOrderCommunity(DelayCallbackModule module) {
    return Preconditions.checkNotNullFromProvides(module.createWorkOrderCommunity());
  }
}
