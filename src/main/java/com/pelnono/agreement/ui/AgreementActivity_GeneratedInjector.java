package com.pelnono.agreement.ui;

/**
 * Implemented by the component that Hilt_AgreementActivity casts its generated component to when it injects
 * itself.
 */
public interface AgreementActivity_GeneratedInjector {
  void injectAgreementActivity(AgreementActivity agreementActivity);
}
