/*
 * Declares one hook that fills the injected fields of an EnterpriseJoinResultActivity.
 */
package com.pelnono.work.ui.activity;

public interface EnterpriseJoinResultActivityInjector {
    void injectEnterpriseJoinResultActivity(EnterpriseJoinResultActivity instance);
}
