/*
 * Supplies ActivityCallback from DelayCallbackModule.createAddCommunity, which returns a new
 * AddCommunityRouter. get() goes through the static provideAddCommunity, and
 * checkNotNullFromProvides throws a NullPointerException if the module returns null.
 */
package app.door;

import app.callback.ActivityCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Every get() calls the module again, and this class caches nothing.
 */
public final class DelayCallbackModule_ProvideAddCommunityFactory implements Factory<ActivityCallback> {
  private final DelayCallbackModule module;

  public DelayCallbackModule_ProvideAddCommunityFactory(DelayCallbackModule module) {
    this.module = module;
  }

  @Override
  public ActivityCallback get() {
    return provideAddCommunity(module);
  }

  /**
   * Because it is static, this needs only a module and no factory instance.
   */
  public static ActivityCallback provideAddCommunity(DelayCallbackModule module) {
    return Preconditions.checkNotNullFromProvides(module.createAddCommunity());
  }
}
