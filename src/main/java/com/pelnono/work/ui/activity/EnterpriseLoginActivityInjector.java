/*
 * Declares one hook that fills the injected fields of an EnterpriseLoginActivity.
 */
package com.pelnono.work.ui.activity;

public interface EnterpriseLoginActivityInjector {
    void injectEnterpriseLoginActivity(EnterpriseLoginActivity instance);
}
