/*
 * Supplies DelayApplyCallback from DelayCallbackModule.createDelayApplyKeyValidityTime, which
 * returns a new DelayApplyKeyExpiredRouter. get() goes through the static provider, and
 * checkNotNullFromProvides throws a NullPointerException if the module returns null.
 */
package app.door;

import app.callback.DelayApplyCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Every get() calls the module again, and this class caches nothing.
 */
public final class DelayCallbackModule_ProvideDelayApplyKeyValidityTimeFactory implements Factory<DelayApplyCallback> {
  private final DelayCallbackModule module;

  public DelayCallbackModule_ProvideDelayApplyKeyValidityTimeFactory(DelayCallbackModule module) {
    this.module = module;
  }

  @Override
  public DelayApplyCallback get() {
    return provideDelayApplyKeyValidityTime(module);
  }

  /**
   * Because it is static, this can be called with just a module and no factory instance.
   */
  public static DelayApplyCallback provideDelayApplyKeyValidityTime(DelayCallbackModule module) {
    return Preconditions.checkNotNullFromProvides(module.createDelayApplyKeyValidityTime());
  }
}
