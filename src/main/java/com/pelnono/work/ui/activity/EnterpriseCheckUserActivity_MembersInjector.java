package com.pelnono.work.ui.activity;

import com.pelnono.user.helper.LanguageHelper;
import com.pelnono.user.ui.BaseLoginActivity_MembersInjector;
import com.pelnono.work.model.entity.RegisterEnterpriseModel;

/**
 * Sets the fields of EnterpriseCheckUserActivity from two providers; each injectMembers call calls
 * get() on each provider once.
 */
public final class EnterpriseCheckUserActivity_MembersInjector implements kc.a_2<EnterpriseCheckUserActivity> {
  private final jd.a_2<LanguageHelper> languageHelperProvider;

  private final jd.a_2<RegisterEnterpriseModel> registerEnterpriseModelProvider;

  public EnterpriseCheckUserActivity_MembersInjector(jd.a_2<LanguageHelper> languageHelperProvider,
      jd.a_2<RegisterEnterpriseModel> registerEnterpriseModelProvider) {
    this.languageHelperProvider = languageHelperProvider;
    this.registerEnterpriseModelProvider = registerEnterpriseModelProvider;
  }

  public static kc.a_2<EnterpriseCheckUserActivity> create(
      jd.a_2<LanguageHelper> languageHelperProvider,
      jd.a_2<RegisterEnterpriseModel> registerEnterpriseModelProvider) {
    return new EnterpriseCheckUserActivity_MembersInjector(languageHelperProvider, registerEnterpriseModelProvider);
  }

  @Override
  public void injectMembers(EnterpriseCheckUserActivity instance) {
    // The language helper goes through BaseLoginActivity_MembersInjector because that injector
    // owns the field, so this class only writes the field it declares itself.
    BaseLoginActivity_MembersInjector.injectLanguageHelper(instance, languageHelperProvider.get());
    injectRegisterEnterpriseModel(instance, registerEnterpriseModelProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance. It stores whatever value it is
   * given, null included.
   */
  public static void injectRegisterEnterpriseModel(EnterpriseCheckUserActivity instance,
      RegisterEnterpriseModel registerEnterpriseModel) {
    instance.registerEnterpriseModel = registerEnterpriseModel;
  }
}
