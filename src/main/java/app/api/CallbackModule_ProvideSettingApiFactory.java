/*
 * Supplies SettingApiImpl as a Dagger Factory. Both get() and the static provideSettingApi call
 * CallbackModule.createSettingApi, which returns a new SettingsNavigatorImpl.
 */
package app.api;

import app.setting.SettingApiImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Every get() calls the module again, and this class caches nothing.
 */
public final class CallbackModule_ProvideSettingApiFactory implements Factory<SettingApiImpl> {
  private final CallbackModule module;

  public CallbackModule_ProvideSettingApiFactory(CallbackModule module) {
    this.module = module;
  }

  @Override
  public SettingApiImpl get() {
    return provideSettingApi(module);
  }

  public static SettingApiImpl provideSettingApi(CallbackModule module) {
    // A null from the module makes checkNotNullFromProvides throw a NullPointerException rather
    // than return it.
    return Preconditions.checkNotNullFromProvides(module.createSettingApi());
  }
}
