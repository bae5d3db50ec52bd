/*
 * Supplies CommunityOpenCallback from DelayCallbackModule.createPropertyHomePage, which returns a
 * new CommunityListNavigatorImpl. get() goes through the static providePropertyHomePage, and
 * checkNotNullFromProvides throws a NullPointerException if the module returns null.
 */
package app.door;

import app.callback.CommunityOpenCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Every get() calls the module again, and this class caches nothing.
 */
public final class DelayCallbackModule_ProvidePropertyHomePageFactory implements Factory<CommunityOpenCallback> {
  private final DelayCallbackModule module;

  public DelayCallbackModule_ProvidePropertyHomePageFactory(DelayCallbackModule module) {
    this.module = module;
  }

  @Override
  public CommunityOpenCallback get() {
    return providePropertyHomePage(module);
  }

  /**
   * Because it is static, this can be called with just a module and no factory instance.
   */
  public static CommunityOpenCallback providePropertyHomePage(DelayCallbackModule module) {
    return Preconditions.checkNotNullFromProvides(module.createPropertyHomePage());
  }
}
