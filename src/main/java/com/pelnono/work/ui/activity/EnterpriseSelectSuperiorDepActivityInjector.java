/*
 * Declares one hook that fills the injected fields of an EnterpriseSelectSuperiorDepActivity.
 */
package com.pelnono.work.ui.activity;

public interface EnterpriseSelectSuperiorDepActivityInjector {
    void injectEnterpriseSelectSuperiorDepActivity(EnterpriseSelectSuperiorDepActivity instance);
}
