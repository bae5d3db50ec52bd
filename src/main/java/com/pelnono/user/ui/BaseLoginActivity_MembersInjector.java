/*
 * Fills the languageHelper field of a BaseLoginActivity. injectMembers asks the provider for a
 * value on each call and hands it to the static injectLanguageHelper, which can also be called
 * directly with a ready value.
 */
package com.pelnono.user.ui;

import com.pelnono.user.helper.LanguageHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseLoginActivity_MembersInjector implements MembersInjector<BaseLoginActivity> {
  private final Provider<LanguageHelper> languageHelperProvider;

  public BaseLoginActivity_MembersInjector(Provider<LanguageHelper> languageHelperProvider) {
    this.languageHelperProvider = languageHelperProvider;
  }

  public static MembersInjector<BaseLoginActivity> create(Provider<LanguageHelper> languageHelperProvider) {
    return new BaseLoginActivity_MembersInjector(languageHelperProvider);
  }

  @Override
  public void injectMembers(BaseLoginActivity instance) {
    injectLanguageHelper(instance, languageHelperProvider.get());
  }

  public static void injectLanguageHelper(BaseLoginActivity instance, LanguageHelper languageHelper) {
    // A plain field write, so the field must be reachable from this package.
    instance.languageHelper = languageHelper;
  }
}
