/*
 * Hands Dagger the QuickLoginHelper made by QuickLoginModule.createQuickLoginHelper. The static
 * method serves callers that hold no factory instance.
 */
package app.login;

import com.pelnono.user.helper.QuickLoginHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Every get() calls the module again, and this class caches nothing.
 */
public final class QuickLoginHelperFactory implements Factory<QuickLoginHelper> {
  private final QuickLoginModule module;

  public QuickLoginHelperFactory(QuickLoginModule module) {
    this.module = module;
  }

  @Override
  public QuickLoginHelper get() {
    return provideQuickLoginHelper(module);
  }

  public static QuickLoginHelper provideQuickLoginHelper(QuickLoginModule module) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(module.createQuickLoginHelper());
  }
}
