/*
 * Declares one method that takes an EnterpriseAgreementActivity whose members it injects.
 */
package com.pelnono.work.ui.activity;

public interface EnterpriseAgreementActivityInjector {
    void injectEnterpriseAgreementActivity(EnterpriseAgreementActivity enterpriseAgreementActivity);
}
