/*
 * Declares one hook that fills the injected fields of an EnterpriseRegisterInfoActivity.
 */
package com.pelnono.work.ui.activity;

public interface EnterpriseRegisterInfoActivityInjector {
    void injectEnterpriseRegisterInfoActivity(EnterpriseRegisterInfoActivity instance);
}
