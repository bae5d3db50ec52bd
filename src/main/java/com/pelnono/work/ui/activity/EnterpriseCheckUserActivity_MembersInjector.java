/*
 * Fills the injectable fields of an EnterpriseCheckUserActivity from two providers. injectMembers
 * first sets the language helper through the BaseLoginActivity injector, then the enterprise
 * registration model through this class's own static setter. The inherited member is therefore
 * filled before the subclass field.
 */
package com.pelnono.work.ui.activity;

import com.pelnono.user.helper.LanguageHelper;
import com.pelnono.user.ui.BaseLoginActivity_MembersInjector;
import com.pelnono.work.model.entity.RegisterEnterpriseModel;

public final class EnterpriseCheckUserActivity_MembersInjector implements dagger.MembersInjector<EnterpriseCheckUserActivity> {
  private final javax.inject.Provider<LanguageHelper> languageHelperProvider;

  private final javax.inject.Provider<RegisterEnterpriseModel> registerEnterpriseModelProvider;

  public EnterpriseCheckUserActivity_MembersInjector(javax.inject.Provider<LanguageHelper> languageHelperProvider,
      javax.inject.Provider<RegisterEnterpriseModel> registerEnterpriseModelProvider) {
    this.languageHelperProvider = languageHelperProvider;
    this.registerEnterpriseModelProvider = registerEnterpriseModelProvider;
  }

  public static dagger.MembersInjector<EnterpriseCheckUserActivity> create(
      javax.inject.Provider<LanguageHelper> languageHelperProvider,
      javax.inject.Provider<RegisterEnterpriseModel> registerEnterpriseModelProvider) {
    return new EnterpriseCheckUserActivity_MembersInjector(languageHelperProvider, registerEnterpriseModelProvider);
  }

  @Override
  public void injectMembers(EnterpriseCheckUserActivity instance) {
    // Provider.get() runs on every injectMembers call, so whether activities share one instance
    // depends on how each provider is bound.
    BaseLoginActivity_MembersInjector.injectLanguageHelper(instance, languageHelperProvider.get());
    injectRegisterEnterpriseModel(instance, registerEnterpriseModelProvider.get());
  }

  /**
   * Assigns the field directly, so registerEnterpriseModel must not be private and must stay
   * reachable from this package. Other code can call this static setter to place a model without
   * going through the providers.
   */
  public static void injectRegisterEnterpriseModel(EnterpriseCheckUserActivity instance,
      RegisterEnterpriseModel registerEnterpriseModel) {
    instance.registerEnterpriseModel = registerEnterpriseModel;
  }
}
