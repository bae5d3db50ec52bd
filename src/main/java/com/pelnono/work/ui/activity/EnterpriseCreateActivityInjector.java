/*
 * Declares one hook that fills the injected fields of an EnterpriseCreateActivity.
 */
package com.pelnono.work.ui.activity;

public interface EnterpriseCreateActivityInjector {
    void injectEnterpriseCreateActivity(EnterpriseCreateActivity instance);
}
