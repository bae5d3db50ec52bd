/*
 * Supplies ContextCallback from DelayCallbackModule.createOwnerZalraTec, which returns a new
 * CommunityListRouter. get() goes through the static provideOwnerZalraTec, and
 * checkNotNullFromProvides throws a NullPointerException if the module returns null.
 */
package app.door;

import app.callback.ContextCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Every get() calls the module again, and this class caches nothing.
 */
public final class DelayCallbackModule_ProvideOwnerZalraTecFactory implements Factory<ContextCallback> {
  private final DelayCallbackModule module;

  public DelayCallbackModule_ProvideOwnerZalraTecFactory(DelayCallbackModule module) {
    this.module = module;
  }

  @Override
  public ContextCallback get() {
    return provideOwnerZalraTec(module);
  }

  /**
   * Because it is static, this needs only a module and no factory instance.
   */
  public static ContextCallback provideOwnerZalraTec(DelayCallbackModule module) {
    return Preconditions.checkNotNullFromProvides(module.createOwnerZalraTec());
  }
}
