/*
 * Fills AgreementActivity's quickLoginHelper field from a Dagger provider. Each injectMembers call
 * asks the provider once and writes the result straight into the field.
 */
package com.pelnono.agreement.ui;

import com.pelnono.user.helper.QuickLoginHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AgreementActivityMembersInjector implements MembersInjector<AgreementActivity> {
  private final Provider<QuickLoginHelper> quickLoginHelperProvider;

  public AgreementActivityMembersInjector(Provider<QuickLoginHelper> quickLoginHelperProvider) {
    this.quickLoginHelperProvider = quickLoginHelperProvider;
  }

  public static MembersInjector<AgreementActivity> create(Provider<QuickLoginHelper> quickLoginHelperProvider) {
    return new AgreementActivityMembersInjector(quickLoginHelperProvider);
  }

  @Override
  public void injectMembers(AgreementActivity instance) {
    injectQuickLoginHelper(instance, quickLoginHelperProvider.get());
  }

  /**
   * Static, so a generated component can set the field without building an injector instance.
   */
  public static void injectQuickLoginHelper(AgreementActivity instance, QuickLoginHelper quickLoginHelper) {
    instance.quickLoginHelper = quickLoginHelper;
  }
}
