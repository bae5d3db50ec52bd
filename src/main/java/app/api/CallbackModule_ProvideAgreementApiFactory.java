/*
 * Supplies AgreementApiImpl as a Dagger Factory. Both get() and the static provideAgreementApi
 * call CallbackModule.createAgreementApi, which returns a new AgreementLauncher.
 */
package app.api;

import app.agreement.AgreementApiImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Every get() calls the module again, and this class caches nothing.
 */
public final class CallbackModule_ProvideAgreementApiFactory implements Factory<AgreementApiImpl> {
  private final CallbackModule module;

  public CallbackModule_ProvideAgreementApiFactory(CallbackModule module) {
    this.module = module;
  }

  @Override
  public AgreementApiImpl get() {
    return provideAgreementApi(module);
  }

  public static AgreementApiImpl provideAgreementApi(CallbackModule module) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so null
    // is never handed on.
    return Preconditions.checkNotNullFromProvides(module.createAgreementApi());
  }
}
