/*
 * Dagger members injector that fills SettingsActivity's languageHelper field from a Provider; the
 * static injectLanguageHelper lets callers set the field with a value obtained elsewhere.
 */
package com.pelnono.setting;

import com.pelnono.user.helper.LanguageHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivityMembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<LanguageHelper> languageHelperProvider;

  public SettingsActivityMembersInjector(Provider<LanguageHelper> languageHelperProvider) {
    this.languageHelperProvider = languageHelperProvider;
  }

  public static MembersInjector<SettingsActivity> create(Provider<LanguageHelper> languageHelperProvider) {
    return new SettingsActivityMembersInjector(languageHelperProvider);
  }

  /**
   * Asks the provider for a LanguageHelper on every call; whether that is a new instance depends
   * on the provider's binding.
   */
  @Override
  public void injectMembers(SettingsActivity instance) {
    injectLanguageHelper(instance, languageHelperProvider.get());
  }

  public static void injectLanguageHelper(SettingsActivity instance,
      LanguageHelper languageHelper) {
    instance.languageHelper = languageHelper;
  }
}
