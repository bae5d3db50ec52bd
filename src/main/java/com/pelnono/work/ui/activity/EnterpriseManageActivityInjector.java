/*
 * Declares one hook that fills the injected fields of an EnterpriseManageActivity.
 */
package com.pelnono.work.ui.activity;

public interface EnterpriseManageActivityInjector {
    void injectEnterpriseManageActivity(EnterpriseManageActivity instance);
}
