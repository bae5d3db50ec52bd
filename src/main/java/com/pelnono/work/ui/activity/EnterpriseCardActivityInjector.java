/*
 * Declares one hook that fills the injected fields of an EnterpriseCardActivity.
 */
package com.pelnono.work.ui.activity;

public interface EnterpriseCardActivityInjector {
    void injectEnterpriseCardActivity(EnterpriseCardActivity instance);
}
