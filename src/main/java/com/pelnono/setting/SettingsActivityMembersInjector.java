package com.pelnono.setting;

import com.pelnono.user.helper.LanguageHelper;

import inject.MembersInjector;

public final class SettingsActivityMembersInjector implements MembersInjector<SettingsActivity> {

  public static void injectLanguageHelper(SettingsActivity instance,
      LanguageHelper languageHelper) {
    // Direct field write, so languageHelper in SettingsActivity must not be private.
    instance.languageHelper = languageHelper;
  }
}
