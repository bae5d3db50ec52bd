/*
 * Supplies OwnerKeyCaseImpl from DelayCallbackModule.createOwnerKeyCase, which returns a new
 * QrAndPswRouter. get() goes through the static provideOwnerKeyCase, and checkNotNullFromProvides
 * throws a NullPointerException if the module returns null.
 */
package app.door;

import app.callback.OwnerKeyCaseImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Every get() calls the module again, and this class caches nothing.
 */
public final class DelayCallbackModule_ProvideOwnerKeyCaseFactory implements Factory<OwnerKeyCaseImpl> {
  private final DelayCallbackModule module;

  public DelayCallbackModule_ProvideOwnerKeyCaseFactory(DelayCallbackModule module) {
    this.module = module;
  }

  @Override
  public OwnerKeyCaseImpl get() {
    return provideOwnerKeyCase(module);
  }

  /**
   * Because it is static, this needs only a module and no factory instance.
   */
  public static OwnerKeyCaseImpl provideOwnerKeyCase(DelayCallbackModule module) {
    return Preconditions.checkNotNullFromProvides(module.createOwnerKeyCase());
  }
}
