/*
 * Fills the quickLoginHelper field of a LoadingActivity. injectMembers takes a value from the
 * provider on each call and passes it to the static injectQuickLoginHelper, which can also be
 * called directly with a ready value.
 */
package com.pelnono.user.ui;

import com.pelnono.user.helper.QuickLoginHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoadingActivity_MembersInjector implements MembersInjector<LoadingActivity> {
  private final Provider<QuickLoginHelper> quickLoginHelperProvider;

  public LoadingActivity_MembersInjector(Provider<QuickLoginHelper> quickLoginHelperProvider) {
    this.quickLoginHelperProvider = quickLoginHelperProvider;
  }

  public static MembersInjector<LoadingActivity> create(Provider<QuickLoginHelper> quickLoginHelperProvider) {
    return new LoadingActivity_MembersInjector(quickLoginHelperProvider);
  }

  @Override
  public void injectMembers(LoadingActivity instance) {
    injectQuickLoginHelper(instance, quickLoginHelperProvider.get());
  }

  public static void injectQuickLoginHelper(LoadingActivity instance, QuickLoginHelper quickLoginHelper) {
    // A direct field write, so the field must be reachable from this package.
    instance.quickLoginHelper = quickLoginHelper;
  }
}
