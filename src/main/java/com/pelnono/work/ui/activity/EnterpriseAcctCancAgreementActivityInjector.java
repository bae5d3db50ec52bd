/*
 * Declares one method that takes an EnterpriseAcctCancAgreementActivity whose members it injects.
 */
package com.pelnono.work.ui.activity;

public interface EnterpriseAcctCancAgreementActivityInjector {
    void injectEnterpriseAcctCancAgreementActivity(EnterpriseAcctCancAgreementActivity enterpriseAcctCancAgreementActivity);
}
