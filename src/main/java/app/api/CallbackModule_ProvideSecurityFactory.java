/*
 * Supplies DeviceCallback as a Dagger Factory. Both get() and the static provideSecurity call
 * CallbackModule.createSecurity, which returns a new SecurityNavigator.
 */
package app.api;

import app.device.callback.DeviceCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Every get() calls the module again, and this class caches nothing.
 */
public final class CallbackModule_ProvideSecurityFactory implements Factory<DeviceCallback> {
  private final CallbackModule module;

  public CallbackModule_ProvideSecurityFactory(CallbackModule module) {
    this.module = module;
  }

  @Override
  public DeviceCallback get() {
    return provideSecurity(module);
  }

  public static DeviceCallback provideSecurity(CallbackModule module) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of handing null on.
    return Preconditions.checkNotNullFromProvides(module.createSecurity());
  }
}
