/*
 * Hands Dagger the BelongPicker made by ChatCallbackModule.createDeviceMainHome. The static method
 * lets generated code get the value without a factory instance.
 */
package app.home;

import app.belong.BelongPicker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Every get() calls the module again, and this class caches nothing.
 */
public final class ChatCallbackModule_ProvideDeviceMainHomeFactory implements Factory<BelongPicker> {
  private final ChatCallbackModule module;

  public ChatCallbackModule_ProvideDeviceMainHomeFactory(ChatCallbackModule module) {
    this.module = module;
  }

  @Override
  public BelongPicker get() {
    return provideDeviceMainHome(module);
  }

  public static BelongPicker provideDeviceMainHome(ChatCallbackModule module) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(module.createDeviceMainHome());
  }
}
