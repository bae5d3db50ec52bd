package app.login;

import com.pelnono.user.helper.QuickLoginHelper;

/**
 * Activity-scoped module: the login helper of the login and agreement screens, made new for each
 * injection (LoginHelperFactory picks the enterprise helper on the work platform).
 */
public final class QuickLoginModule {
  public QuickLoginHelper createQuickLoginHelper() {
    return new LoginHelperFactory().createLoginHelper();
  }
}
