/*
 * Supplies RegisterCallback from DelayCallbackModule.createInviteResident, which returns a new
 * InviteResidentRouter. get() goes through the static provideInviteResident, and
 * checkNotNullFromProvides throws a NullPointerException if the module returns null.
 */
package app.door;

import app.callback.RegisterCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Every get() calls the module again, and this class caches nothing.
 */
public final class DelayCallbackModule_ProvideInviteResidentFactory implements Factory<RegisterCallback> {
  private final DelayCallbackModule module;

  public DelayCallbackModule_ProvideInviteResidentFactory(DelayCallbackModule module) {
    this.module = module;
  }

  @Override
  public RegisterCallback get() {
    return provideInviteResident(module);
  }

  /**
   * Because it is static, this can be called with a module alone and no factory instance.
   */
  public static RegisterCallback provideInviteResident(DelayCallbackModule module) {
    return Preconditions.checkNotNullFromProvides(module.createInviteResident());
  }
}
